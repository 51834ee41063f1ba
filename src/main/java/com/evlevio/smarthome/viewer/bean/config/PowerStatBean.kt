/*
 * Pairs a power reading's time text with its level as a parcelable value whose equality and hash
 * use both fields.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @brief 电量信息桶
 */
@Parcelize
data class PowerStatBean(
    var powerTime:   String = "",
    var powerLevel:  Int    = 0
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PowerStatBean) return false
        if (powerTime != other.powerTime) return false
        if (powerLevel != other.powerLevel) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the two field hashes with multiplier 31, so equal time and level give equal
        // hashes.
        var result = powerTime.hashCode()
        result = 31 * result + powerLevel.hashCode()
        return result
    }

    override fun describeContents() = 0
}
