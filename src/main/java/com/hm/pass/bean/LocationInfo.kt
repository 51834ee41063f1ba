/*
 * Read-only value holder for one position fix, covering coordinates, altitude, speed, heading,
 * accuracy, fix status and mode, and satellite count, where every field defaults to zero or empty
 * so a no-argument instance can be built.
 */
package com.hm.pass.bean

data class LocationInfo(val GpsSignal: Int = 0,
                        val Latitude: Double = 0.0,
                        val Longitude: Double = 0.0,
                        val Altitude: Double = 0.0,
                        val Timestamp: Long = 0,
                        val Speed: Double = 0.0,
                        val Heading: Double = 0.0,
                        val HorizontalAccuracy: Double = 0.0,
                        val VerticalAccuracy: Double = 0.0,
                        val FixStatus: String = "",
                        val SatelliteCount: Int = 0,
                        val FixMode: String = "")
