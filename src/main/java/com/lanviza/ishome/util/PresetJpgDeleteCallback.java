/*
 * Last stage of preset deletion: reports the picture removal through the ResultCallback held by
 * the PresetDeleteCallback, with its presetId as data.
 */
package com.lanviza.ishome.util;

import android.util.Log;

import com.evlevio.smarthome.viewer.callback.IResultCallback;

class PresetJpgDeleteCallback implements IResultCallback {
    final PresetDeleteCallback presetDeleteCallback;

    PresetJpgDeleteCallback(PresetDeleteCallback presetDeleteCallback) {
        this.presetDeleteCallback = presetDeleteCallback;
    }

    @Override // com.evlevio.smarthome.viewer.callback.IResultCallback
    public void onError(int errorCode) {
        Log.e("info", "==========deletePreset onError");
        // The preset point is already removed at this stage; only its picture removal failed, and
        // that error code becomes the reply code.
        this.presetDeleteCallback.callback.onResult(errorCode, "", this.presetDeleteCallback.presetId);
    }

    @Override // com.evlevio.smarthome.viewer.callback.IResultCallback
    public void onSuccess() {
        this.presetDeleteCallback.callback.onResult(0, "",this.presetDeleteCallback.presetId);
    }
}
