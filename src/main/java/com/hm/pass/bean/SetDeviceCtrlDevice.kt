package com.hm.pass.bean

/**
 * Targets one device IoT entry; Param has no default, so it must always be given.
 */
data class SetDeviceCtrlDevice(var DID: String = "", var AIIoTType: Int = 0, var AIIoTID: Int = 0, var Param: DeviceIotParam)
