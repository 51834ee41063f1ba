package com.evlevio.smarthome.viewer.callback;

/**
 * Delivers the result of a human count.
 */
public interface IGetHumanCountCallback extends IBaseCallback {
  void onSuccess(int result);
}
