package com.hm.pass.bean

/**
 * A new area gets region ID "1" and an empty point list.
 */
data class DetectArea(
    var RegionID:String="1",
    var RegionPoints:MutableList<DetectPoint> = arrayListOf()
)
