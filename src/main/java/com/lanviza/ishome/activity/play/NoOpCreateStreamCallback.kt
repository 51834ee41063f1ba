/*
 * Create-stream listener that ignores the result code it receives.
 */
package com.lanviza.ishome.activity.play

import com.evlevio.smarthome.viewer.callback.OnCreateStreamListener

class NoOpCreateStreamCallback : OnCreateStreamListener {
    override fun onCreateStream(code: Int) {}
}
