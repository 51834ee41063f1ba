/*
 * Gson-mapped IoT action: type, open flag defaulting to 1, arbitrary output.
 */
package com.hm.pass.utils

import com.google.gson.annotations.SerializedName

data class IotAction(
    @SerializedName("AIIoTType") var aiIoTType: Int = 0,
    @SerializedName("OpenFlag") var openFlag: Int = 1,
    @SerializedName("Output") var output: Any = Any()
)
