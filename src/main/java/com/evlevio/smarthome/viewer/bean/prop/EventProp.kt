package com.evlevio.smarthome.viewer.bean.prop

import com.google.gson.annotations.SerializedName

/**
 * Prop of a device's EVENT (notification) module: the system push flag and the interval between
 * notifications in seconds.
 */
data class EventProp(
    @SerializedName("SystemPushFlag")
    var systemPushFlag: String = "0",
    @SerializedName("Interval")
    var interval: Int = 0
)
