/*
 * Holds current water quality as an integer and water temperature as a double, both defaulting to
 * zero.
 */
package com.hm.pass.bean

data class FishEnvInfo(
    var CurWaterQuality: Int = 0,
    var CurWaterTemperature: Double = 0.0
)
