package com.evlevio.smarthome.viewer.callback;

/**
 * Delivers the id of the uploaded file.
 */
public interface IUploadFileCallback extends IBaseCallback {
  void onSuccess(String fileId);
}
