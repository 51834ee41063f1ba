/*
 * Stream-channel callback that takes no action when the channel is created.
 */
package com.lanviza.ishome.activity.play

import com.evlevio.smarthome.viewer.callback.StreamChannelCreatedCallback

class StreamChannelIdleCallback internal constructor() : StreamChannelCreatedCallback {
    override fun onStreamChannelCreated() {}
}
