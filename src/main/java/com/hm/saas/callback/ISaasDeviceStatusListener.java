/*
 * Receives a device's id and its new status when that status changes.
 */
package com.hm.saas.callback;

import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;

public interface ISaasDeviceStatusListener {
    void onSaasDeviceStatusChanged(String deviceId, DeviceStatusEnum newStatus);
}
