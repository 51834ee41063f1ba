package com.hm.pass.bean

/**
 * WIFI设备配网模式
 */
data class WifiSetMode(
    val Mode: String? = null
)
