package com.hm.pass.utils

import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.hm.bean.AlarmTimeDuration
import com.hm.pass.bean.DetectArea

/**
 * 宠物检测设置
 */
data class PetDetectBuss(
    var Status : Int = 0, // 宠物检测开关，默认关闭
    var Sensitive: Int = Sensitivity.LOW.intValue(),  // 检测敏感度（Sensitivity）
    var Interval: Int = 0, // 宠物检测告警间隔
    var Schedule: MutableList<AlarmTimeDuration> = mutableListOf(), // 告警时间段
    var DetectAreaStatus: Int = 0,        // 检测区域开关
    var DetectAreaList: MutableList<DetectArea> = mutableListOf(), // 检测区域列表
    var TraceStatus: Int = 0,  // 跟踪开关
    var Action: MutableList<IotAction> = mutableListOf(), // 动作集合
)
