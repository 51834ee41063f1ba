package com.lanviza.ishome.util;

import android.util.Log;

import com.evlevio.smarthome.viewer.callback.IResultCallback;

/**
 * Second stage of preset deletion. On success it reports 0 with the deleted presetId as data.
 */
class PresetJpgDeleteCallback implements IResultCallback {
    final PresetDeleteCallback this$0;

    PresetJpgDeleteCallback(PresetDeleteCallback presetDeleteCallback) {
        this.this$0 = presetDeleteCallback;
    }

    @Override // com.evlevio.smarthome.viewer.callback.IResultCallback
    public void onError(int errorCode) {
        Log.e("info", "==========deletePreset onError");
        this.this$0.callback.onResult(errorCode, "", this.this$0.presetId);
    }

    @Override // com.evlevio.smarthome.viewer.callback.IResultCallback
    public void onSuccess() {
        this.this$0.callback.onResult(0, "",this.this$0.presetId);
    }
}
