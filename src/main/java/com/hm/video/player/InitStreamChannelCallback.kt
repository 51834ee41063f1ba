/*
 * Forwards the stream channel created event to the media callback, which may be absent, so a null
 * callback drops the event.
 */
package com.hm.video.player

import com.evlevio.smarthome.viewer.callback.IHMMediaCallback
import com.evlevio.smarthome.viewer.callback.StreamChannelCreatedCallback

class InitStreamChannelCallback(private val mediaCallback: IHMMediaCallback?) :
    StreamChannelCreatedCallback {
    override fun onStreamChannelCreated() {
        mediaCallback?.onStreamChannelCreated()
    }
}
