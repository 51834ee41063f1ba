/*
 * Receives the stream-creation result passed to startRealTimeStream in DeviceCallActivity and
 * ignores the error code.
 */
package com.lanviza.ishome.activity.play;

import com.evlevio.smarthome.viewer.callback.OnCreateStreamListener;

public final class CreateStreamHandler implements OnCreateStreamListener {
    CreateStreamHandler() {
    }

    @Override
    public void onCreateStream(int error) {
    }
}
