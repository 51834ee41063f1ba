package com.hm.pass.bean

/**
 * 获取产品自定义能力
 */
data class GetProductCustomAbilityReq(
    var DID: String = "", //设备ID
    var License: String = "", //设备种子码
    var ProductID: String = "" //产品ID
)
