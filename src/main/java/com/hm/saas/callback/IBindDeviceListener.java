/*
 * Receives the result code of a device bind, with its name, group, type and license.
 */
package com.hm.saas.callback;

import com.evlevio.smarthome.viewer.callback.IBaseListener;

public interface IBindDeviceListener extends IBaseListener {
    void onBindDeviceResult(String deviceName, String groupId, String deviceType, String license, int result);
}
