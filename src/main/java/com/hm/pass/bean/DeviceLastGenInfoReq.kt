/*
 * Carries DID, AIIoTType, AIIoTID and an ID list, all defaulting to empty.
 */
package com.hm.pass.bean

data class DeviceLastGenInfoReq(
    var DID: String = "",
    var AIIoTType: String = "",
    var AIIoTID: String = "",
    var IDList: MutableList<String> = arrayListOf()
)
