/*
 * Mutable settings holder keeping values as strings; Gson reads recordFull from the key
 * RecordFull, and Duration is converted to and from Int by the helpers below.
 */
package com.evlevio.smarthome.viewer.bean.prop

import com.google.gson.annotations.SerializedName

data class RecordBuss(
        var RecordLoop: String = "1",
        @SerializedName("RecordFull")
        var recordFull: String = "1",
        var StreamID: String = "0",
        var Duration: String = "600",
        var RecordMode: Int = 1
) {
    // Falls back to 6 when Duration is not a valid number.
    fun getDurationInt(): Int {
        return try {
            Integer.parseInt(Duration)
        } catch (e: Exception) {
            e.printStackTrace()
            6
        }
    }

    fun setDuration(duration: Int) {
        // For example, 300 is stored as "300".
        Duration = duration.toString()
    }
}
