package com.evlevio.smarthome.viewer.api.net.bean

/**
 * Description: 设备套餐数据结构
 */
data class DeviceComboData(
    val AlbumPkg : MutableList<DeviceComboInfo>?,
    val DayPkg : MutableList<DeviceComboInfo>?,
    val EventPkg : MutableList<DeviceComboInfo>?,
    val AwakeAbility : String?,//是否允许唤醒,
    val ChargeType : String?,//服务类型,
    val DID : String?,//设备 ID,
    val DayExpire : Int?,//包天套餐状态,
    val DayExpireFlag : Int?,//包天套餐过期标识,
    val DevType : String?,//设备类型,
    val DeviceName : String?,//设备名称,
    val DeviceType : String?,//设备类型,
    val EventExpire : Int?,//按需存储套餐状态,
    val EventExpireFlag : Int?,//按需存储过期标识,
    val Online : Int?,//在线状态,
    val SaasDeviceName : String?,//SaaS 平台设备名称,
    val SareFrom : String?,
    val SdkVersion : String? //SDK 版本号
)
