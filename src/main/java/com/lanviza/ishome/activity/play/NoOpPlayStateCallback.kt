/*
 * Play callback with an empty body, so the state, VOD type and extra are all dropped.
 */
package com.lanviza.ishome.activity.play

import com.evlevio.smarthome.viewer.callback.PlayCallback
import com.evlevio.smarthome.viewer.constant.VODTypeEnum

class NoOpPlayStateCallback : PlayCallback {
    override fun onPlayState(state: Int, vodType: VODTypeEnum, extra: Int) {}
}
