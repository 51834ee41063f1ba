/*
 * Follows the same Gson-mapped layout as PirDetectBuss, but reads TraceStatus where that class
 * reads Trace, keeps DetectAreaStatus as an Int, and adds an Action list.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.google.gson.annotations.SerializedName
import com.hm.bean.AlarmTimeDuration
import com.hm.pass.bean.DetectArea

/**
 * Every parameter has a default, so the class can be built with no arguments, and Sensitive
 * defaults to Sensitivity.LOW rather than SensitivityFiveRange.LOW.
 */
data class VehicleDetectBuss(
    @SerializedName("Status") var status: Int = 0,
    @SerializedName("Sensitive") var sensitive: Int = Sensitivity.LOW.intValue(),
    @SerializedName("Interval") var interval: Int = 0,
    @SerializedName("Schedule") var schedule: MutableList<AlarmTimeDuration> = mutableListOf(),
    @SerializedName("TraceStatus") var traceStatus: Int = 0,
    @SerializedName("DetectAreaStatus") var detectAreaStatus: Int = 0,
    @SerializedName("DetectAreaList") var detectAreaList: List<DetectArea> = mutableListOf(),
    @SerializedName("Action") var action: List<IotAction> = mutableListOf()
)
