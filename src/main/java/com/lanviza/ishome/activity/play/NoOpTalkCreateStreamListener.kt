/*
 * Another create-stream listener that drops the code it is given.
 */
package com.lanviza.ishome.activity.play

import com.evlevio.smarthome.viewer.callback.OnCreateStreamListener

class NoOpTalkCreateStreamListener : OnCreateStreamListener {
    override fun onCreateStream(code: Int) {}
}
