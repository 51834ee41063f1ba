/*
 * Parcelable help dialog data whose fields all default, with Type "1" and StepList null.
 */
package com.hm.saas.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HelpDialogDesc(
        val StepList: List<GuideStepBean>? = null,
        val Title: String = "",
        val Type: String = "1",
        val Url: String = ""
) : Parcelable
