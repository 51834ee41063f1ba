/*
 * Pairs an EventID with an OpenFlag, both Gson-mapped Ints defaulting to 0.
 */
package com.hm.pass.utils

import com.google.gson.annotations.SerializedName

data class ReletEvent(
    @SerializedName("EventID") var eventID: Int = 0,
    @SerializedName("OpenFlag") var openFlag: Int = 0
)
