/*
 * Timer tick that reports the video rate plus the stored audio length, then zeroes both so each
 * tick covers one interval.
 */
package com.hm.video.player.stream

import com.evlevio.smarthome.viewer.business.impl.AudioDevice

internal class MSStreamManagerStartVideoRateTimer(private val manager: MSStreamManager) {
    fun run() {
        manager.videoRateListener?.onVideoRate((manager.videoRate + AudioDevice.getInstance().getAudioLen()))
        // Both counters are cleared even when there is no listener.
        AudioDevice.getInstance().clearAudioLen()
        manager.videoRate = 0L
    }
}
