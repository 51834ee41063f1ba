/*
 * Parcelable pair of a start time and a week flag, mapped by Gson to StartTime and Week, with the
 * week defaulting to 0x7f.
 */
package com.hm.pass.utils

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedTimeDuration(
    @SerializedName("StartTime") var startTime: Int = 0,
    @SerializedName("Week") var weekFlag: Int = 0x7f
) : Parcelable
