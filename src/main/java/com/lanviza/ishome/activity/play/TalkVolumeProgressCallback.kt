/*
 * Forwards each volume progress value unchanged to the player container's volume setter.
 */
package com.lanviza.ishome.activity.play

import com.evlevio.smarthome.viewer.callback.TalkVolumeCallback

class TalkVolumeProgressCallback(private val activity: ZasdPlayerVideoActivity) : TalkVolumeCallback {
    override fun onProgressChange(progress: Int) {
        activity.zasdPlayerContainer.setVolumSize(progress)
    }
}
