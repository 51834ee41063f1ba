/*
 * Parcelable service entry whose equality and hash rest on serviceId alone.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class AlgorithmServiceBean(
        var openFlag: Int = 0,
        var aiIotType: Int = 0,
        var serviceId: Int = 0
) : Parcelable {
    /**
     * Only openFlag 1 counts as open; 0 or any other value reads closed.
     */
    fun isOpen(): Boolean {
        return openFlag == 1
    }

    /**
     * 是否相等
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AlgorithmServiceBean) {
            return false
        }
        // Ignores openFlag and aiIotType, so beans sharing a serviceId match in contains or sets.
        return other.serviceId.toInt() == this.serviceId
    }

    /**
     * 哈希值
     */
    override fun hashCode(): Int {
        return serviceId
    }

}
