package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;

/**
 * Notified when a configuration item of a device changes.
 */
public interface IDeviceCfgUpdateListener extends IBaseListener {
  void onDeviceConfigUpdate(String deviceId, DeviceCfgItemEnum item);
}
