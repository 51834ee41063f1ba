/*
 * Collects a uuid, an error code and key/value info for a report, then serializes them to JSON
 * through JsonSerializer.
 */
package com.hm.bean

import com.evlevio.smarthome.viewer.util.JsonSerializer
import com.google.gson.annotations.SerializedName

/**
 * 描述上报数据
 */
data class UploadDescribeData(
    @SerializedName("Uuid")
    var uuid: String = "",
    @SerializedName("ErrorCode")
    var errorCode: String = "",
    @SerializedName("Info")
    var info: MutableMap<String, String> = mutableMapOf()
) {
    fun addParams(paramsKey: String, value: String): UploadDescribeData {
        // Values under "Other_desc" are silently dropped, and a repeated key overwrites its
        // earlier value.
        if (paramsKey != "Other_desc") {
            info[paramsKey] = value
        }
        return this
    }

    fun build(): String {
        // Time is stamped on every build call and overwrites any Time entry added through
        // addParams.
        info["Time"] = System.currentTimeMillis().toString()
        return JsonSerializer.serialize(this)
    }
}
