package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;

/**
 * Delivers the result of a firmware version check.
 */
public interface ICheckVersionCallback extends IBaseCallback {
  void onSuccess(UpdateModeEnum updateMode, String version, String url);
}
