package com.hm.pass.utils

import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.hm.bean.AlarmTimeDuration
import com.hm.pass.bean.DetectArea

/**
 * Sensitive defaults to Sensitivity.LOW, not PirDetectBuss's SensitivityFiveRange, and
 * DetectAreaStatus is an Int here.
 */
data class VehicleDetectBuss(
    var Status: Int = 0,
    var Sensitive: Int = Sensitivity.LOW.intValue(),
    var Interval: Int = 0,
    var Schedule: List<AlarmTimeDuration> = mutableListOf(),
    var TraceStatus: Int = 0,
    var DetectAreaStatus: Int = 0,
    var DetectAreaList: List<DetectArea> = mutableListOf(),
    var Action: List<IotAction> = mutableListOf()
)
