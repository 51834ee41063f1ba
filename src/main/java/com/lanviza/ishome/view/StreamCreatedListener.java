/*
 * Stream-channel-created callback for StreamStartTask's initStream call. It holds the task and
 * does nothing when the channel is created.
 */
package com.lanviza.ishome.view;

import com.evlevio.smarthome.viewer.callback.StreamChannelCreatedCallback;

class StreamCreatedListener implements StreamChannelCreatedCallback {
    final StreamStartTask streamStartTask;

    StreamCreatedListener(StreamStartTask streamStartTask) {
        this.streamStartTask = streamStartTask;
    }

    @Override
    public void onStreamChannelCreated() {
    }
}
