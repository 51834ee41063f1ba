package com.lanviza.ishome.bean

/**
 * 电子围栏
 */
data class RspSubELeDetect(
    var enable: Int,
    var pointNum: Int,
    var points: List<Points>,
)
