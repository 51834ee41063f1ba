/*
 * Talk stream-creation listener that ignores the integer it receives on creation.
 */
package com.lanviza.ishome.activity.play

import com.evlevio.smarthome.viewer.callback.OnCreateStreamListener

class TalkCreateStreamEmptyListener internal constructor() : OnCreateStreamListener {
    override fun onCreateStream(i: Int) {}
}
