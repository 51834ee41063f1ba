/*
 * A mutable span within one day: its start, its end and its length in seconds, printed as
 * start-end.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

data class MergeTime(var startTime: DateTimeHMS, var endTime: DateTimeHMS, var allSecond: Int = 0) {

    override fun toString(): String {
        return "${startTime.timeText}-${endTime.timeText}"
    }

}
