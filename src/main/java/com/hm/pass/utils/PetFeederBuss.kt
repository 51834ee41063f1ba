/*
 * Holds the feeder's state as read from its JSON by Gson in PetFeederHelper, so field names must
 * match the JSON keys.
 */
package com.hm.pass.utils

import java.util.ArrayList

data class PetFeederBuss(
    var AutoFeedSwitch: Int = 0,  // 自动投喂开关
    var FeedSchedule: ArrayList<PetFeedSchedule> = arrayListOf(),  // 投喂计划
    var FeedSpeed: Int = 0,
    var TotalVolume: Int = 0
)
