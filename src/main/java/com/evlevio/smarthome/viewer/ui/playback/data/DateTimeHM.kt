/*
 * Stores an hour and minute, giving zero-padded "HH:MM" text and a total second count.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

data class DateTimeHM(
        var hour: Int,
        var minute: Int)
{
    /**
     * Set once at construction, so later changes to hour or minute leave it unchanged; e.g. 9 and
     * 5 give "09:05".
     */
    var timeText: String = (if (hour < 10) "0$hour" else "$hour") + ":" + if (minute < 10) "0$minute" else "$minute"

    fun handleToSecond(): Int {
        return hour * 3600 + minute * 60
    }

    override fun toString(): String {
        return timeText
    }
}
