/*
 * Holds a code string and a nullable input of any type; Input has no default.
 */
package com.hm.pass.bean

data class DeviceIotParam(
    var Code: String = "",
    var Input: Any?
)
