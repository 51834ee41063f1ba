/*
 * Reports that Wi-Fi info was sent, or an error with message.
 */
package com.hm.saas.activator.ap;

import androidx.annotation.Keep;

@Keep
public interface IAPNoSaasAddDeviceListener {

    void sendWifiInfoSuccess();

    void onError(int error, String message);

}
