/*
 * Mutable holder for audio state: integer ability and flag fields plus an AudioParamBean, all
 * defaulting to zero or a new bean.
 */
package com.hm.pass.bean

import com.evlevio.smarthome.viewer.bean.config.AudioParamBean

data class AudioMng(
    var audioEncAbility: Int = 0,
    var micPhoneAbility: Int = 0,
    var micOpenFlag: Int = 0,
    var autoAgcFlag: Int = 0,
    var audioParamBean: AudioParamBean = AudioParamBean()
)
