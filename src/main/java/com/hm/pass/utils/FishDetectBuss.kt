package com.hm.pass.utils

import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.hm.pass.bean.DetectArea

/**
 * Every field defaults to 0, except Sensitive (Sensitivity.LOW), ShowUnit (1), DetectAreaStatus
 * (the string "0") and the empty lists.
 */
data class FishDetectBuss(
    var FishStatus: Int = 0,
    var HighlightStatus: Int = 0,
    var WaterTemperatureStatus: Int = 0,
    var WaterQualityStatus: Int = 0,
    var Sensitive: Int = Sensitivity.LOW.intValue(),
    var FishSpecies :Int = 0,
    var DefFishSpecies: Int = 0,
    var MinWaterTemperature: Int = 0,
    var MaxWaterTemperature: Int = 0,
    var ShowUnit: Int = 1,
    var DetectAreaStatus: String = "0",
    var DetectAreaList: List<DetectArea> = ArrayList(),
    var FeedSchedule: List<FeedTimeDuration> = ArrayList()
)
