/*
 * Parcelable alarm settings kept as strings, with accessors that read and write lamp flag as
 * boolean and volume as int.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class DeviceAlarmParam(
    var Duration: String = "",
    var FileName: String = "",
    var LampFlag: String = "", //灯开关 0:关 1:开
    private var Volume: String = ""
) : Parcelable {

    fun setLampFlag(open: Boolean) {
        LampFlag = if (open) "1" else "0"
    }

    val volume: Int
        get() {
            return try {
                // A Volume that does not parse as an int, such as "abc", prints the stack trace
                // and yields 0.
                Volume.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

    /**
     * Only the exact string "1" reads as on; "0", blank or anything else is false.
     */
    val isLampFlag: Boolean
        get() = "1" == LampFlag

    fun setVolume(volume: Int) {
        Volume = volume.toString()
    }
}
