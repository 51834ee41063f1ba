/*
 * Gson-mapped body holding an optional token string read from the JSON key "token".
 */
package com.hm.utils

import com.google.gson.annotations.SerializedName

data class ClsTokenBody(
    @SerializedName("token") val token: String? = null
)
