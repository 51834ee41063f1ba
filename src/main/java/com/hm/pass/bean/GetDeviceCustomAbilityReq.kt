package com.hm.pass.bean

/**
 * 获取设备自定义能力
 */
data class GetDeviceCustomAbilityReq(
    var DID: String = "", //设备ID
    var ConfType: String = "Device" //配置类型，默认Device
)
