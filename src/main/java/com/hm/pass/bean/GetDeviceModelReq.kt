package com.hm.pass.bean

/**
 * 获取设备模型
 */
data class GetDeviceModelReq(
    var DID: String = "", //设备ID
    var Language: String = "", //语言类型
    var Modules: MutableList<IotModule> = mutableListOf() //需要获取的模块
)
