package com.hm.video.playerv2.renderer

/**
 * Only width, height and outputPath must be given; the rest default to 15 fps at 4,000,000 bps,
 * without interpolation.
 */
data class RecordConfig(
    val width: Int, // 输出宽度
    val height: Int, // 输出高度
    val frameRate: Int = 15, // 帧率
    val bitRate: Int = 4_000_000, // 比特率（4Mbps）
    val outputPath: String, // 输出路径
    val enableInterpolation: Boolean = false // 是否启用帧率补偿
)
