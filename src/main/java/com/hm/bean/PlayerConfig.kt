/*
 * Player settings for one device, defaulting to a single camera and the Normal layout.
 */
package com.hm.bean

data class PlayerConfig(
    val deviceId: String, val camCount: Int = 1, val devicePlayerType: DevicePlayerType = DevicePlayerType.Normal
)
