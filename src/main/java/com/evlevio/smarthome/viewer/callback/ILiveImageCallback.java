package com.evlevio.smarthome.viewer.callback;

/**
 * Delivers a picture taken from the live stream.
 */
public interface ILiveImageCallback extends IBaseCallback {
  void onSuccess(byte[] data);
}
