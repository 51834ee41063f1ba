package com.hm.saas.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

//正式："Title":"","Url":"","Type":"1"
@Parcelize
data class GuideDesc(
    val Title: String = "",
    val Url: String = "",
    val Type: String = "1",
) : Parcelable
