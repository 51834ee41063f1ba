/*
 * Wraps a single mutable Int under the property name vehicleDetect.
 */
package com.lanviza.ishome.bean

data class ReqVehicleDetect(var vehicleDetect: Int)
