/*
 * Play-state callback that accepts mode, type and state reports and ignores all of them.
 */
package com.lanviza.ishome.activity.play

import com.evlevio.smarthome.viewer.callback.PlayCallback
import com.evlevio.smarthome.viewer.constant.VODTypeEnum

class PlayStateIdleCallback internal constructor() : PlayCallback {
    override fun onPlayState(mode: Int, type: VODTypeEnum, state: Int) {}
}
