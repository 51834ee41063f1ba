package com.evlevio.smarthome.viewer.glide.preset

/**
 * Glide图例：设备ID与预置点封面文件ID
 * @property deviceId String
 * @property presetFileId String
 */
data class HMPresetImageModel(
    var deviceId: String = "",
    var presetFileId: String = "",
)
