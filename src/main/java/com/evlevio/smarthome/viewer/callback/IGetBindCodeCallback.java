package com.evlevio.smarthome.viewer.callback;

/**
 * Delivers a bind code and its lifetime.
 */
public interface IGetBindCodeCallback extends IBaseCallback {
  void onSuccess(String bindCode, int lifeTime);
}
