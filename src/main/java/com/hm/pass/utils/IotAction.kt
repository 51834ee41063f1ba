package com.hm.pass.utils

/**
 * Defaults are type 0, enabled (1) and an empty output.
 */
data class IotAction(
    var AIIoTType: Int = 0,
    var OpenFlag: Int = 1,
    var Output: Any = Any()
)
