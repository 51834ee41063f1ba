/*
 * Ignores the signal that a stream channel was created.
 */
package com.lanviza.ishome.activity.play

import com.evlevio.smarthome.viewer.callback.StreamChannelCreatedCallback

class NoOpStreamChannelCallback : StreamChannelCreatedCallback {
    override fun onStreamChannelCreated() {}
}
