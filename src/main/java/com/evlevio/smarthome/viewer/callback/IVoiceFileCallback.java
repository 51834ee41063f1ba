package com.evlevio.smarthome.viewer.callback;

/**
 * Delivers the local file of a downloaded voice file.
 */
public interface IVoiceFileCallback extends IBaseCallback {
  void onSuccess(String deviceId, String fileName);
}
