package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.UpdateStatusEnum;

/**
 * Reports the firmware upgrade status and progress of a device.
 */
public interface IUpgradeProgressListener extends IBaseListener {
  void onUpgrateProgress(String deviceId, UpdateStatusEnum status, int progress);
}
