package com.hm.pass.utils

import com.google.gson.annotations.SerializedName

/**
 * 告警灯设置
 */
data class PIRAlarmLampOutput(
    @SerializedName("CtrlType") var ctrlType: Int = 0,        // 告警灯控制类型
    @SerializedName("Duration") var duration: Int = 15,       // 告警灯持续时间
)
