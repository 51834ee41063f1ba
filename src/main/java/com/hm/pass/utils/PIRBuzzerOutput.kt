package com.hm.pass.utils

/**
 * Every field is a string, unlike the integer fields in PIRAlarmLampOutput.
 */
data class PIRBuzzerOutput(
    var CtrlType: String = "0",       // 蜂鸣器控制类型
    var LoopCnt: String = "0",        // 循环次数
    var SoundName: String = "",       // 声音名称
)
