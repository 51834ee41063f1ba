/*
 * Passes each talk volume progress value unchanged to the activity's video container through
 * setVolumSize, one call per change.
 */
package com.lanviza.ishome.activity.play

import com.evlevio.smarthome.viewer.callback.TalkVolumeCallback

class TalkVolumeListener internal constructor(private val activity: com.lanviza.ishome.activity.play.ZasdDoublePlayerVideoActivity) : TalkVolumeCallback {
    override fun onProgressChange(progress: Int) {

        activity.videoContainer.setVolumSize(progress)
    }
}
