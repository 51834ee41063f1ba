/*
 * Ignores the notification that the first video frame was shown.
 */
package com.lanviza.ishome.activity.play

import com.evlevio.smarthome.viewer.callback.FirstVideoFrameShowCallback

class NoOpFirstFrameCallback : FirstVideoFrameShowCallback {
    override fun onFirstVideoFrameShow() {}
}
