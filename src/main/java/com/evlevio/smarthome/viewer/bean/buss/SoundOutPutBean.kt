/*
 * Extends BaseOutPutParams with a sound name and a LoopCnt string that defaults to "1".
 */
package com.evlevio.smarthome.viewer.bean.buss

data class SoundOutPutBean(
    var LoopCnt: String = "1",
    var SoundName: String = ""
) : BaseOutPutParams()
