/*
 * Describes one device in a group, including its type, license, timestamps and coordinates, as a
 * Parcelable value.
 */
package com.hm.saas.bean

import android.os.Parcelable
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import kotlinx.android.parcel.Parcelize

/**
 * With no arguments, deviceType takes the CAMERA enum's integer, presence is 0 and both
 * coordinates are 0.0.
 */
@Parcelize
data class GroupDeviceBean constructor(
    var presence: Int = 0,
    var deviceType: Int = DeviceTypeEnum.CAMERA.intValue(),
    val deviceId: String = "",
    var deviceName: String = "",
    val license: String = "",
    val groupId: String = "",
    val joinTime: String = "",
    val offlineTime: String = "",
    val coordType: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0
) : Parcelable
