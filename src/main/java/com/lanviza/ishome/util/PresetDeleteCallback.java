/*
 * Holds deletePtzPreset's arguments across the asynchronous chain. Once the SDK has removed the
 * preset point, it starts removing the picture through DeviceManager's shared ptzManager, and
 * PresetJpgDeleteCallback reads its callback and presetId fields for the final reply.
 */
package com.lanviza.ishome.util;

import android.util.Log;

import com.evlevio.smarthome.viewer.callback.IResultCallback;

import app.device.ResultCallback;

/**
 * First stage of deletePtzPreset. On success it deletes the stored picture picName; on failure
 * the caller hears the error code.
 */
class PresetDeleteCallback implements IResultCallback {
    final DeviceManager deviceManager;
    final ResultCallback callback;
    final int presetId;
    final String picName;
    final String deviceId;

    PresetDeleteCallback(DeviceManager deviceManager, String deviceId, String picName, ResultCallback resultCallback, int presetId) {
        this.deviceManager = deviceManager;
        this.deviceId = deviceId;
        this.picName = picName;
        this.callback = resultCallback;
        this.presetId = presetId;
    }


    @Override // com.evlevio.smarthome.viewer.callback.IResultCallback
    public void onError(int errorCode) {
        Log.e("info", "==========deletePreset onError");
        // The SDK error code goes out as the reply code, with presetId as data, unlike
        // DeviceManager's usual -1.
        this.callback.onResult(errorCode, "", this.presetId);
    }

    @Override // com.evlevio.smarthome.viewer.callback.IResultCallback
    public void onSuccess() {
        Log.e("info", "==========deletePreset onSuccess");
        DeviceManager.ptzManager.deletePtzPresetJpg(deviceId, picName, new PresetJpgDeleteCallback(this));
    }
}
