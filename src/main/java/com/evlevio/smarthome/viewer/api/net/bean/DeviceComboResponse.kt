/*
 * Gson maps the JSON key BODY to body, and every field may be null.
 */
package com.evlevio.smarthome.viewer.api.net.bean

import com.google.gson.annotations.SerializedName

data class DeviceComboResponse(
    val CODE: String?,
    val desc: String?,
    val SEQID: String?,
    @SerializedName(value = "BODY")
    val body:DeviceComboData?
)
