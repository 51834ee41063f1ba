package com.lanviza.ishome.util;

import android.util.Log;

import com.evlevio.smarthome.viewer.callback.IResultCallback;

import app.device.ResultCallback;

/**
 * First stage of deletePtzPreset. On success it deletes the stored picture picName; on failure
 * the caller hears the error code.
 */
class PresetDeleteCallback implements IResultCallback {
    final DeviceManager this$0;
    final ResultCallback callback;
    final int presetId;
    final String picName;
    final String deviceId;

    PresetDeleteCallback(DeviceManager deviceManager, String str, String str2, ResultCallback resultCallback, int i) {
        this.this$0 = deviceManager;
        this.deviceId = str;
        this.picName = str2;
        this.callback = resultCallback;
        this.presetId = i;
    }


    @Override // com.evlevio.smarthome.viewer.callback.IResultCallback
    public void onError(int i) {
        Log.e("info", "==========deletePreset onError");
        this.callback.onResult(i, "", this.presetId);
    }

    @Override // com.evlevio.smarthome.viewer.callback.IResultCallback
    public void onSuccess() {
        Log.e("info", "==========deletePreset onSuccess");
        DeviceManager.ptzManager.deletePtzPresetJpg(deviceId, picName, new PresetJpgDeleteCallback(this));
    }
}
