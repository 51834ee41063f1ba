package com.evlevio.smarthome.viewer.callback;

/**
 * Base of the one-shot request callbacks: every request can end in an error code.
 */
public interface IBaseCallback {
  void onError(int errorCode);
}
