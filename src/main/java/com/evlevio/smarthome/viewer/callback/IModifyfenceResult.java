package com.evlevio.smarthome.viewer.callback;

/**
 * Delivers the id of the fence region that was changed.
 */
public interface IModifyfenceResult extends IBaseCallback {
  void onSuccess(int regionId);
}
