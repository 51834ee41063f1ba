/*
 * Receives the result of stream creation and ignores it, so the ret code is discarded.
 */
package com.lanviza.ishome.view.timeview;

import com.evlevio.smarthome.viewer.callback.OnCreateStreamListener;

class StreamCreateListener implements OnCreateStreamListener {

    final RecordStartTask task;

    StreamCreateListener(RecordStartTask task) {
        this.task = task;
    }

    @Override
    public void onCreateStream(int ret) {
    }
}
