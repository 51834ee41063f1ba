/*
 * Identifies one property resource in an alarm rule by device type, device ID, property domain and
 * property ID; @Keep stops shrinkers from removing or renaming it, and it is parcelable.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * @brief 告警规则项目通用属性资源
 * @property aiiottype     设备类型
 * @property aiiotid       设备ID
 * @property proptype      属性域
 * @property propid        属性ID
 */
@Keep
@Parcelize
data class PropResourceBean (
    var aiiottype: Int = 0,   //目标设备类型
    var aiiotid:   Int = 0,   //目标设备ID
    var proptype:  Int = 0,   //属性域
    var propid:    Int = 0    //属性ID
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        // All four IDs must match; any differing ID, another type or null makes the result false.
        return if (this === other) true else other is PropResourceBean
                && (this.aiiottype == other.aiiottype)
                && (this.aiiotid == other.aiiotid)
                && (this.proptype == other.proptype)
                && (this.propid == other.propid)
    }

    override fun hashCode(): Int {
        // Hashes the same four fields as equals with multiplier 31, so equal resources always hash
        // alike.
        var result = aiiottype.hashCode()
        result = 31 * result + aiiotid.hashCode()
        result = 31 * result + proptype.hashCode()
        result = 31 * result + propid.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

}
