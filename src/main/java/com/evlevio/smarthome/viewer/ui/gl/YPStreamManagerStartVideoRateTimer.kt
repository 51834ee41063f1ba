/*
 * Reports videoRate plus the AudioDevice audioLen, then clears both totals even when there is no
 * listener.
 */
package com.evlevio.smarthome.viewer.ui.gl

import com.evlevio.smarthome.viewer.business.impl.AudioDevice

internal fun YPStreamManager.reportVideoRate() {
    videoRateListener?.onVideoRate(videoRate + AudioDevice.getInstance().audioLen)
    AudioDevice.getInstance().clearAudioLen()
    videoRate = 0L
}
