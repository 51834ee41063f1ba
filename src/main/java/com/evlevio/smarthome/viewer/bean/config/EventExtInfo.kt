/*
 * Holds one distance value as text, empty by default.
 */
package com.evlevio.smarthome.viewer.bean.config

data class EventExtInfo(
    var Distance: String = ""
)
