/*
 * Receives the remaining time while a device is being added.
 */
package com.hm.saas.activator.qr;

import androidx.annotation.Keep;

@Keep
public interface IQRCountDownListener {
    void addDeviceCountDown(int remainingTime);
}
