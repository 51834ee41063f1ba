package com.evlevio.smarthome.viewer.callback;

/**
 * Delivers the local file of a downloaded image.
 */
public interface IImageLocalCallback extends IBaseCallback {
  void onSuccess(String fileName);
}
