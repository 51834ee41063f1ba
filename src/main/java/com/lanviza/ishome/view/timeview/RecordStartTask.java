/*
 * Runs on the play button's thread once the delay ends, and starts the record stream on the base's
 * player with the stored device id and the base's timestamp callback.
 */
package com.lanviza.ishome.view.timeview;

class RecordStartTask implements Runnable {

    final DelayedStartCallback callback;

    RecordStartTask(DelayedStartCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.base.player.startRecordStream(callback.deviceId, callback.base.timeStampCallback, new StreamCreateListener(this));
    }
}
