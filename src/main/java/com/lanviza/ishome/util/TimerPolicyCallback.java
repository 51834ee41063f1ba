/*
 * Second stage of DeviceManager.setTimerPolicy: after the first policy is stored, it stores the
 * second one, held in bean. TimerPolicyRetryCallback then gives the final reply, reading this
 * object's callback and deviceId.
 */
package com.lanviza.ishome.util;

import android.util.Log;

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

import app.device.ResultCallback;

class TimerPolicyCallback implements IResultCallback {
    final DeviceManager deviceManager;
    final TimePolicyBean bean;
    final String deviceId;
    final ResultCallback callback;

    TimerPolicyCallback(DeviceManager deviceManager, String deviceId, TimePolicyBean timePolicyBean, ResultCallback resultCallback) {
        this.deviceManager = deviceManager;
        this.deviceId = deviceId;
        this.bean = timePolicyBean;
        this.callback = resultCallback;
    }

    @Override // com.evlevio.smarthome.viewer.callback.IResultCallback
    public void onError(int errorCode) {
        // A failure of the first policy ends the chain, so the second policy is never sent.
        this.callback.onResult(-1, this.deviceId, "");
        Log.e("info", "==================================onError b:" + errorCode);
    }

    @Override // com.evlevio.smarthome.viewer.callback.IResultCallback
    public void onSuccess() {
        DeviceManager.policyManager.setTimerPolicy(this.deviceId, this.bean, new TimerPolicyRetryCallback(this));
    }
}
