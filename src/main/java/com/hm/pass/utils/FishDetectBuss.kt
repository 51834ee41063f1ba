/*
 * Holds fish-detection settings that Gson maps to and from the JSON keys named in each
 * SerializedName. Because every parameter has a default, Kotlin also generates a no-argument
 * constructor, so keys missing from the JSON keep these defaults.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.google.gson.annotations.SerializedName
import com.hm.pass.bean.DetectArea

/**
 * Every status is an Int except detectAreaStatus, a String starting at "0". Sensitive starts at
 * LOW's int value, and feedSchedule is typed as a mutable list so its entries can be changed in
 * place.
 */
data class FishDetectBuss(
    @SerializedName("FishStatus") var fishStatus: Int = 0,
    @SerializedName("HighlightStatus") var highlightStatus: Int = 0,
    @SerializedName("WaterTemperatureStatus") var waterTemperatureStatus: Int = 0,
    @SerializedName("WaterQualityStatus") var waterQualityStatus: Int = 0,
    @SerializedName("Sensitive") var sensitive: Int = Sensitivity.LOW.intValue(),
    @SerializedName("FishSpecies") var fishSpecies :Int = 0,
    @SerializedName("DefFishSpecies") var defFishSpecies: Int = 0,
    @SerializedName("MinWaterTemperature") var minWaterTemperature: Int = 0,
    @SerializedName("MaxWaterTemperature") var maxWaterTemperature: Int = 0,
    @SerializedName("ShowUnit") var showUnit: Int = 1,
    @SerializedName("DetectAreaStatus") var detectAreaStatus: String = "0",
    @SerializedName("DetectAreaList") var detectAreaList: List<DetectArea> = ArrayList(),
    @SerializedName("FeedSchedule") var feedSchedule: MutableList<FeedTimeDuration> = ArrayList()
)
