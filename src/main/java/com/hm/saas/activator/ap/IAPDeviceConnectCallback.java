/*
 * Callback reporting either a connected device's ID or a timeout.
 */
package com.hm.saas.activator.ap;

import androidx.annotation.Keep;

@Keep
public interface IAPDeviceConnectCallback {

    void onDeviceConnect(String deviceId);

    void onTimeout();

}
