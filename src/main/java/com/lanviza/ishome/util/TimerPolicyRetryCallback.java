/*
 * Final stage of DeviceManager.setTimerPolicy: replies with deviceId as id once the second timer
 * policy has been stored or refused.
 */
package com.lanviza.ishome.util;

import android.util.Log;

import com.evlevio.smarthome.viewer.callback.IResultCallback;

class TimerPolicyRetryCallback implements IResultCallback {
    final TimerPolicyCallback timerPolicyCallback;

    TimerPolicyRetryCallback(TimerPolicyCallback timerPolicyCallback) {
        this.timerPolicyCallback = timerPolicyCallback;
    }

    @Override // com.evlevio.smarthome.viewer.callback.IResultCallback
    public void onError(int errorCode) {
        // A -1 here leaves the first policy, set earlier, in place on the device.
        this.timerPolicyCallback.callback.onResult(-1, this.timerPolicyCallback.deviceId, "");
        Log.e("info", "==================================onError a: " + errorCode);
    }

    @Override // com.evlevio.smarthome.viewer.callback.IResultCallback
    public void onSuccess() {
        this.timerPolicyCallback.callback.onResult(0, this.timerPolicyCallback.deviceId, "");
        Log.e("info", "==================================onSuccess ");
    }
}
