/*
 * Has the same fields as RspSubPetDetect plus plateEnable and plateConfidence integers, and
 * RspVehicleDetect wraps it.
 */
package com.lanviza.ishome.bean

data class RspSubVehicleDetect(
    var enable: Int,
    var sensitivity: Int,
    var trace: Int,
    var plateEnable: Int,
    var plateConfidence: Int,
    var area: RspAreaBean,
)
