/*
 * Receives the stream-channel-created notification passed to initStream and takes no action on it.
 */
package com.lanviza.ishome.activity.play;

import com.evlevio.smarthome.viewer.callback.StreamChannelCreatedCallback;

public final class StreamChannelCreatedHandler implements StreamChannelCreatedCallback {
    StreamChannelCreatedHandler() {
    }

    @Override
    public void onStreamChannelCreated() {
    }
}
