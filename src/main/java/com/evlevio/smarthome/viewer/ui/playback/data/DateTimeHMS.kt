/*
 * Stores hour, minute and second, giving zero-padded "HH:MM:SS" text and a total second count.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

data class DateTimeHMS(
        var hour: Int,
        var minute: Int,
        var second: Int)
{
    /**
     * Not a constructor property, so equals and hashCode ignore it; it is built once at
     * construction.
     */
    var timeText: String = (if (hour < 10) "0$hour" else "$hour") + ":" + (if (minute < 10) "0$minute" else "$minute") + ":" + if (second < 10) "0$second" else "$second"

    fun handleToSecond(): Int {
        // For example, 1:02:03 gives 3600 + 120 + 3 = 3723.
        return hour * 3600 + minute * 60 + second
    }

    override fun toString(): String {
        return timeText
    }
}
