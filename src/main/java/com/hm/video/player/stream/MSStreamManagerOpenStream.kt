/*
 * Deferred task: run opens the manager's stream at the captured index.
 */
package com.hm.video.player.stream

internal class MSStreamManagerOpenStream(
    private val manager: MSStreamManager,
    private val streamIndex: Int
) {
    fun run() {
        manager.openStream(streamIndex, false)
    }
}
