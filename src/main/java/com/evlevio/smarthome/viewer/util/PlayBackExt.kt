@file:JvmName("PlayBackExt")

package com.evlevio.smarthome.viewer.util

/**
 * Kotlin forms of PlayBackExtKt.handleTimeToStamp: seconds of the day of a "date HH:mm:ss"
 * string, or -1 when the text has another shape.
 */
fun String?.handleTimeToStamp(): Int = PlayBackExtKt.handleTimeToStamp(this)

@JvmName("handleTimeToStampOf")
fun handleTimeToStamp(dateTime: String?): Int = PlayBackExtKt.handleTimeToStamp(dateTime)
