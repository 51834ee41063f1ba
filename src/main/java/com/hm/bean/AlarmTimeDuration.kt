/*
 * Describes one alarm arming window as start and end seconds, a weekday bit mask and an on/off
 * flag, mapped by Gson to capitalized JSON keys and parcelable for passing between Android
 * components.
 */
package com.hm.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Description  报警布防时间段对象
 */
/**
 * @param startTime  开始时间  0
 * @param endTime  结束时间   86399
 * @param weekFlag  第n位代表周n（第0位代表周0）是否开启，"1"开启，"0"关闭,
 * @param openFlag 时间段开关是否开启 0 关闭 1开启
 */
@Parcelize
data class AlarmTimeDuration(
    @SerializedName("StartTime")
    var startTime: Int = 0,
    @SerializedName("EndTime")
    var endTime: Int = 86399,
    @SerializedName("Week")
    var weekFlag: Int = 127,
    @SerializedName("OpenFlag")
    var openFlag: Int = 0
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlarmTimeDuration) return false
        if (this.startTime != other.startTime) return false
        if (this.endTime != other.endTime) return false
        if (this.weekFlag != other.weekFlag) return false
        if (this.openFlag != other.openFlag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startTime
        result = 31 * result + endTime
        result = 31 * result + weekFlag
        result = 31 * result + openFlag
        return result
    }

//    判断是否为全天
    fun isAllDay(): Boolean {
        // True only for the default window: seconds 0 through 86399 with all seven weekday bits
        // set (127 = 0b1111111). openFlag is not checked, so a closed full-day window still
        // counts, while weekFlag 126 gives false.
        return this.startTime == 0 && this.endTime == 86399 && this.weekFlag == 127
    }

    fun isOpen(): Boolean {
        // Any openFlag other than 1 reads as closed.
        return openFlag == 1
    }

    override fun toString(): String {
        return "AlarmTimeDuration(startTime=$startTime, endTime=$endTime, weekFlag=$weekFlag, openFlag=$openFlag)"
    }


}
