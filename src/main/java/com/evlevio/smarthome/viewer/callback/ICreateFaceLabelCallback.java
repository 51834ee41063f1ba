package com.evlevio.smarthome.viewer.callback;

/**
 * Delivers the id of the face label that was created.
 */
public interface ICreateFaceLabelCallback extends IBaseCallback {
  void onSuccess(String labelId);
}
