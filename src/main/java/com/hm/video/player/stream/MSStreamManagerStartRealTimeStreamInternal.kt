/*
 * Deferred task that passes the manager's stream id, read at run time, to the optional listener; a
 * null listener does nothing.
 */
package com.hm.video.player.stream

import com.evlevio.smarthome.viewer.callback.OnCreateStreamListener

internal class MSStreamManagerStartRealTimeStreamInternal(
    private val listener: OnCreateStreamListener?,
    private val manager: MSStreamManager
) {
    fun run() {
        listener?.onCreateStream(manager.mStreamId)
    }
}
