/*
 * Play-state callback that acts only on reports whose type is the CREATE constant, compared by
 * reference with ===, and ignores mode and state.
 */
package com.lanviza.ishome.activity.play

import com.evlevio.smarthome.viewer.callback.PlayCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VODTypeEnum

class PlayStateLogger internal constructor() : PlayCallback {
    override fun onPlayState(mode: Int, type: VODTypeEnum, state: Int) {
        if (VODTypeEnum.CREATE === type) {
            ErrorEnum.ERR_SPEAK_LIMIT.intValue()
        }
    }
}
