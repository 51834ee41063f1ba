/*
 * Listener that reports a device id, an int channel and that channel's new SubDeviceStatusEnum
 * status.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum;

public interface INVRSubDevStatusChangedListener extends IBaseListener {
  void onNVRSubDevStatusChanged(String did, int channel, SubDeviceStatusEnum status);
}
