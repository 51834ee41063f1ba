/*
 * Once the request it was passed to reports back, whatever the result, this posts a
 * RecordStartTask on the base's play button after AppConstants.TIMEOUT_LONG, carrying the device
 * id.
 */
package com.lanviza.ishome.view.timeview;

import com.lanviza.ishome.util.AppConstants;

import app.device.ResultCallback;

class DelayedStartCallback implements ResultCallback {

    final ZasdHMTimeLineViewBase base;
    final String deviceId;

    DelayedStartCallback(ZasdHMTimeLineViewBase base, String deviceId) {
        this.base = base;
        this.deviceId = deviceId;
    }

    @Override
    public void onResult(int requestCode, String actionCode, Object obj) {
        base.playButton.postDelayed(new RecordStartTask(this), AppConstants.TIMEOUT_LONG);
    }
}
