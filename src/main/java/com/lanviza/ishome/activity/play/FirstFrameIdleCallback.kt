/*
 * First-video-frame callback that takes no action when the frame is shown.
 */
package com.lanviza.ishome.activity.play

import com.evlevio.smarthome.viewer.callback.FirstVideoFrameShowCallback

class FirstFrameIdleCallback internal constructor() : FirstVideoFrameShowCallback {
    override fun onFirstVideoFrameShow() {}
}
