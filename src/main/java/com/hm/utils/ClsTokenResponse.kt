/*
 * Gson model of a token reply; the JSON keys BODY, Code and MSG fill body, code and msg.
 */
package com.hm.utils

import com.google.gson.annotations.SerializedName

data class ClsTokenResponse(
    @SerializedName("BODY") val body: ClsTokenBody? = null,
    @SerializedName("Code") val code: Int = 0,
    @SerializedName("MSG") val msg: String? = null
)
