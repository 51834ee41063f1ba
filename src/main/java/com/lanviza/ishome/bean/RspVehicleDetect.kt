/*
 * Holds one RspSubVehicleDetect under vehicleDetect, the only wrapper here that nests that type.
 */
package com.lanviza.ishome.bean

data class RspVehicleDetect(
    var vehicleDetect: RspSubVehicleDetect,
)
