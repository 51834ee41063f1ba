/*
 * Holds one device record with presence, type, identity, ownership and coordinates, and is
 * Parcelable through @Parcelize so instances can pass between Android components.
 */
package com.hm.saas.bean

import android.os.Parcelable
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SaasDeviceBean(
    var presence: Int = 0,//在线状态
    var deviceType: Int = DeviceTypeEnum.CAMERA.intValue(),
    var deviceId: String = "",
    var deviceName: String = "",
    var license: String = "",//设备的基础信息 二维码内容
    var groupId: String = "",
    var joinTime: String = "",
    var offlineTime: String = "",
    var lat: Double = 0.0,//纬度
    var lng: Double = 0.0, //经度
    var ownerId: String = "",//设备拥有者
    var isOwner: Boolean = false,//当前是否为拥有者
    var ownerNickName: String = "",//用户使用用户昵称和帐号
    var ownerAccount: String = "",
) : Parcelable {

    fun getDeviceStatus(): DeviceStatusEnum {
        // Status is not stored; each call maps the integer presence through
        // DeviceStatusEnum.valueOfInt, so it follows later changes to presence.
        return DeviceStatusEnum.valueOfInt(presence)
    }
}
