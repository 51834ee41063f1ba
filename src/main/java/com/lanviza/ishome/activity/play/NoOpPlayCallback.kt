/*
 * Play callback that discards every state change, together with its VOD type and extra value.
 */
package com.lanviza.ishome.activity.play

import com.evlevio.smarthome.viewer.callback.PlayCallback
import com.evlevio.smarthome.viewer.constant.VODTypeEnum

class NoOpPlayCallback : PlayCallback {
    override fun onPlayState(state: Int, vodType: VODTypeEnum, extra: Int) {}
}
