/*
 * Countdown listener passed to connectBleDeviceByModel; it ignores every tick.
 */
package com.lanviza.ishome.activity.adddevice;

import com.hm.saas.callback.ICountdownListener;

public final class CountdownCallback implements ICountdownListener {
    CountdownCallback() {
    }

    @Override
    public void onCountDown(int seconds) {
    }
}
