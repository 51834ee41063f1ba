package com.evlevio.smarthome.viewer.callback;

/**
 * Delivers the id of the face sample that was added.
 */
public interface IAddFaceSampleCallback extends IBaseCallback {
  void onSuccess(String sampleId);
}
