/*
 * Stream-creation listener whose callback does nothing with the reported stream id.
 */
package com.lanviza.ishome.activity.play

import com.evlevio.smarthome.viewer.callback.OnCreateStreamListener

class CreateStreamIdleListener internal constructor() : OnCreateStreamListener {
    override fun onCreateStream(streamId: Int) {}
}
