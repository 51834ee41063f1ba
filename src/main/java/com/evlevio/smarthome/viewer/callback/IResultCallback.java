package com.evlevio.smarthome.viewer.callback;

/**
 * A request that reports only success or an error code.
 */
public interface IResultCallback extends IBaseCallback {
  void onSuccess();
}
