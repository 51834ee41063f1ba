package com.hm.pass.bean

/**
 * Calls a named function on the device given by DID, with untyped input that may be null.
 */
data class SetDeviceCustomAbilityReq(var DID: String = "", var FuncName: String = "Device", var Input: Any? = null)
