/*
 * Mutable data class grouping five integer settings with a list of RspArmSchedule entries.
 */
package com.lanviza.ishome.bean.iot

import java.util.ArrayList

data class RspDevIOTInfoGetData(
    var exit_delay: Int,
    var in_delay: Int,
    var siren: Int,
    var siren_duration: Int,
    var alarm_push: Int,
    var arm_schedule: ArrayList<RspArmSchedule>
)
