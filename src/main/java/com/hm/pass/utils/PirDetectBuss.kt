package com.hm.pass.utils

import com.evlevio.smarthome.viewer.constant.SensitivityFiveRange
import com.hm.bean.AlarmTimeDuration
import com.hm.pass.bean.DetectArea

/**
 * Sensitive defaults to SensitivityFiveRange.LOW, not Sensitivity.LOW, and DetectAreaStatus is a
 * String here, unlike VehicleDetectBuss.
 */
data class PirDetectBuss(
    var Status: Int = 0,
    var Sensitive: Int = SensitivityFiveRange.LOW.intValue(),
    var Trace: Int = 0,
    var Interval: Int = 0,
    var ReletEvent: List<ReletEvent> = mutableListOf(),
    var Schedule: List<AlarmTimeDuration> = mutableListOf(),
    var DetectAreaStatus: String = "0",
    var DetectAreaList: List<DetectArea> = mutableListOf()
)
