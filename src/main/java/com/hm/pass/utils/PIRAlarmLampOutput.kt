package com.hm.pass.utils

/**
 * 告警灯设置
 */
data class PIRAlarmLampOutput(
    var CtrlType: Int = 0,        // 告警灯控制类型
    var Duration: Int = 15,       // 告警灯持续时间
)
