/*
 * Receives a device's status, its group id, an rcLimit number, and install hint and prompt text.
 */
package com.hm.saas.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;

public interface IQueryDeviceStatusListener extends IBaseCallback {
    void getDeviceStatusInfo(int rcLimit, String groupId, DeviceStatusEnum statusOfDev, String installHint, String stdPrompt);
}
