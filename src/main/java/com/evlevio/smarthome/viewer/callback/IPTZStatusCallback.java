package com.evlevio.smarthome.viewer.callback;

/**
 * Delivers the PTZ status of a device.
 */
public interface IPTZStatusCallback extends IBaseCallback {
  void onSuccess(int status);
}
