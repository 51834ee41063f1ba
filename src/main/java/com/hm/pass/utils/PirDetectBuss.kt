/*
 * Holds a Gson-mapped settings record: each capitalized JSON key is bound to a Kotlin property
 * through SerializedName, and every property has a default value.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.constant.SensitivityFiveRange
import com.google.gson.annotations.SerializedName
import com.hm.bean.AlarmTimeDuration
import com.hm.pass.bean.DetectArea

/**
 * DetectAreaStatus is a String defaulting to "0" here, while VehicleDetectBuss keeps it as an Int,
 * and Sensitive defaults to SensitivityFiveRange.LOW.
 */
data class PirDetectBuss(
    @SerializedName("Status") var status: Int = 0,
    @SerializedName("Sensitive") var sensitive: Int = SensitivityFiveRange.LOW.intValue(),
    @SerializedName("Trace") var trace: Int = 0,
    @SerializedName("Interval") var interval: Int = 0,
    @SerializedName("ReletEvent") var reletEvent: List<ReletEvent> = mutableListOf(),
    @SerializedName("Schedule") var schedule: MutableList<AlarmTimeDuration> = mutableListOf(),
    @SerializedName("DetectAreaStatus") var detectAreaStatus: String = "0",
    @SerializedName("DetectAreaList") var detectAreaList: List<DetectArea> = mutableListOf()
)
