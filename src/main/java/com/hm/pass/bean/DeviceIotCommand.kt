/*
 * Pairs a command code with a value of any type, possibly null.
 */
package com.hm.pass.bean

data class DeviceIotCommand(
    var Code: String = "",
    var Value: Any?,
)
