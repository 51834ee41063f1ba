/*
 * Reports each outcome of adding a device by QR code: bind code received, device added, device
 * placed in a group, or an error.
 */
package com.hm.saas.activator.qr;

import androidx.annotation.Keep;

@Keep
public interface IQRAddDeviceListener {
    void getBindCodeSuccess();
    void onAddedBySelf(String deviceId);
    void onAddedByOther(String deviceId, String deviceName, String groupId);
    void addDeviceToGroupSuccess(String deviceId, String groupId);
    void onError(int errorCode, String errorMsg);
}
