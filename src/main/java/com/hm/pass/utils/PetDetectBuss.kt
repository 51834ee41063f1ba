package com.hm.pass.utils

import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.google.gson.annotations.SerializedName
import com.hm.bean.AlarmTimeDuration
import com.hm.pass.bean.DetectArea

/**
 * 宠物检测设置
 */
data class PetDetectBuss(
    @SerializedName("Status") var status : Int = 0, // 宠物检测开关，默认关闭
    @SerializedName("Sensitive") var sensitive: Int = Sensitivity.LOW.intValue(),  // 检测敏感度（Sensitivity）
    @SerializedName("Interval") var interval: Int = 0, // 宠物检测告警间隔
    @SerializedName("Schedule") var schedule: MutableList<AlarmTimeDuration> = mutableListOf(), // 告警时间段
    @SerializedName("DetectAreaStatus") var detectAreaStatus: Int = 0,        // 检测区域开关
    @SerializedName("DetectAreaList") var detectAreaList: MutableList<DetectArea> = mutableListOf(), // 检测区域列表
    @SerializedName("TraceStatus") var traceStatus: Int = 0,  // 跟踪开关
    @SerializedName("Action") var action: MutableList<IotAction> = mutableListOf(), // 动作集合
)
