/*
 * Stream-channel-created callback with an empty body, so creation triggers nothing here.
 */
package com.lanviza.ishome.activity.play

import com.evlevio.smarthome.viewer.callback.StreamChannelCreatedCallback

class StreamChannelReadyCallback internal constructor() : StreamChannelCreatedCallback {
    override fun onStreamChannelCreated() {}
}
