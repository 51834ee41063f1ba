package com.hm.pass.bean

/**
 * Sends a list of commands to one device IoT entry; the list starts empty and can grow.
 */
data class SetDeviceGeneralModelReq(var DID: String = "", var AIIoTType: Int = 0, var AIIoTID: Int = 0, var Commands: MutableList<DeviceIotCommand> = mutableListOf())
