/*
 * Holds the buzzer output settings that Gson serializes under capitalized names, with every value
 * kept as a string.
 */
package com.hm.pass.utils

import com.google.gson.annotations.SerializedName

data class PIRBuzzerOutput(
    @SerializedName("CtrlType") var ctrlType: String = "0",       // 蜂鸣器控制类型
    @SerializedName("LoopCnt") var loopCnt: String = "0",        // 循环次数
    @SerializedName("SoundName") var soundName: String = "",       // 声音名称
)
