/*
 * Callback delivering a Wi-Fi SSID, its password and a hidden-network flag.
 */
package com.hm.saas.activator.ap;

import androidx.annotation.Keep;

@Keep
public interface IAPCheckWifiSSIDListener {

    void checkWifiSSID(String ssid, String password, boolean isSSIDHidden);

}
