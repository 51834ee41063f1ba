/*
 * Parcelable record of one sub-device on a channel, with its state, access protocol, name,
 * address, ID and firmware. Integer codes become enums through getters, and equality rests on IP
 * and ID alone.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.constant.SubDeviceProtoEnum
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class NvrSubDevInfoBean(
    var channelID: Int = 0,
    var subDevState: Int = 0,
    var subDevAccessProto: Int = 0,
    var subDevName: String = "",
    var subDevIP: String = "",
    var subDevID: String = "",
    var firmwareVersion: String = "",
    var offlineTime: String = "",
    var isSelect: Boolean = false,
    private var needAuth: Int = 0,
) : Parcelable {

    var originSubDevId: String = ""

    val subDevStateEnum: SubDeviceStatusEnum
        get() = SubDeviceStatusEnum.valueOfInt(subDevState)

    val sucDevAccessProto: SubDeviceProtoEnum
        get() = SubDeviceProtoEnum.valueOfInt(subDevAccessProto)

    fun isNeedAuth(): Boolean {
        return needAuth == 1
    }

    fun setNeedAuth(needAuth: Int) {
        this.needAuth = needAuth
    }

    /**
     * Two beans match when IP and ID match, even if state, name or selection differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NvrSubDevInfoBean) return false
        if (subDevIP != other.subDevIP) return false
        if (subDevID != other.subDevID) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal beans hash alike.
        return 31 * subDevIP.hashCode() + subDevID.hashCode()
    }

}
