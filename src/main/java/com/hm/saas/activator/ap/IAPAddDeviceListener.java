/*
 * Callback contract reporting a countdown, whether the device is owned by self or another,
 * group-add success and errors.
 */
package com.hm.saas.activator.ap;

import androidx.annotation.Keep;

@Keep
public interface IAPAddDeviceListener {

    void addDeviceCountDown(int countDown);

    void onAddedBySelf(String deviceId);

    void onAddedByOther(String deviceId, String ownerId, String nickname);

    void addDeviceToGroupSuccess(String deviceId, String groupId);

    void onError(int errorCode, String errorMsg);
}
