package com.hm.pass.bean

import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum

/**
 * 子设备类
 */
data class SubDeviceBean(
    //设备状态
    var devstatus: Int = DeviceStatusEnum.ONLINE.intValue(),
    var did:String = "",
    //子设备token
    var devToken:String = ""
)
