/*
 * Mutable holder keeping three settings as strings, each with a getter that parses it to Int.
 */
package com.evlevio.smarthome.viewer.bean.prop

data class SnapShotBuss(
        var AlarmSnapCnt: String = "1",
        var AlarmSnapInterval: String = "200",
        var InterpolationType: String = "0"
) {
    fun getAlarmSnapCntInt(): Int {
        // Here and in the two getters below, non-numeric text throws NumberFormatException.
        return Integer.parseInt(AlarmSnapCnt)
    }

    fun getAlarmSnapIntervalInt(): Int {
        return Integer.parseInt(AlarmSnapInterval)
    }

    fun getInterpolationTypeInt(): Int {
        return Integer.parseInt(InterpolationType)
    }
}
