package com.evlevio.smarthome.viewer.callback;

/**
 * Delivers the local file of a downloaded face image.
 */
public interface IFaceImageCallback extends IBaseCallback {
  void onSuccess(String fileName);
}
