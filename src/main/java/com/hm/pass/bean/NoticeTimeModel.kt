/*
 * Parcelable notice time window built from start, end, week flag and all-period flag, where
 * equality and hashing use exactly these four fields.
 */
package com.hm.pass.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NoticeTimeModel(
    /** 开始时间戳 */
        var startTime: Int = 0,
    /** 结束时间戳 */
        var endTime: Int = 86400,
        var weekFlag: Int = 127,
    /** 全时段推送标记 */
        var spanFlag: Boolean = false): Parcelable{

    /** 仅与同一类的实例相等（比较运行时类） */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NoticeTimeModel

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (weekFlag != other.weekFlag) return false
        return spanFlag == other.spanFlag
    }

    override fun hashCode(): Int {
        // Folds fields with multiplier 31 in equals order, so equal models hash equally; defaults
        // give ((86400·31)+127)·31+1237 = 83035574.
        var result = startTime
        result = 31 * result + endTime
        result = 31 * result + weekFlag
        result = 31 * result + spanFlag.hashCode()
        return result
    }

}
