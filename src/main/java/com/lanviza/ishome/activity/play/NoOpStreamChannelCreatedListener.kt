/*
 * Stream-channel-created callback whose handler does nothing when the channel is reported.
 */
package com.lanviza.ishome.activity.play

import com.evlevio.smarthome.viewer.callback.StreamChannelCreatedCallback

class NoOpStreamChannelCreatedListener : StreamChannelCreatedCallback {
    override fun onStreamChannelCreated() {}
}
