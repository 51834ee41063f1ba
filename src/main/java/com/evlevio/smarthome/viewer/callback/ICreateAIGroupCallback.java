package com.evlevio.smarthome.viewer.callback;

/**
 * Delivers the id of the AI group that was created.
 */
public interface ICreateAIGroupCallback extends IBaseCallback {
  void onSuccess(String groupId);
}
