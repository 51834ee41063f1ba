/*
 * Create-stream listener whose handler does nothing with the reported code.
 */
package com.lanviza.ishome.activity.play

import com.evlevio.smarthome.viewer.callback.OnCreateStreamListener

class NoOpCreateStreamListener : OnCreateStreamListener {
    override fun onCreateStream(code: Int) {}
}
