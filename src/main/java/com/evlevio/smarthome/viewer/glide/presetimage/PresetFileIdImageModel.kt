/*
 * Glide model that names a preset image by device id and file id.
 */
package com.evlevio.smarthome.viewer.glide.presetimage

data class PresetFileIdImageModel(var deviceId: String="",var fileId: String="")
