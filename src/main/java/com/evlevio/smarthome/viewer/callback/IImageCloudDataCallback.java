package com.evlevio.smarthome.viewer.callback;

/**
 * Delivers the local file of a downloaded cloud image.
 */
public interface IImageCloudDataCallback extends IBaseCallback {
  void onSuccess(String fileName);
}
