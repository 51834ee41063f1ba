/*
 * Callback contract reporting a device's online status with an error code, a change to a device
 * configuration item, and a token-invalid notice scene.
 */
package com.hm;

import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;

public interface INoticeListener {


    void onDeviceP2PStatus(String deviceId, boolean isOnline, int err);


    void onDeviceConfigUpdate(String deviceId,
                              final DeviceCfgItemEnum type);


    void onPaasTokenInvalidNotice(int noticeScene);

}
