/*
 * One Parcelable guide step: a description, a help dialog, and a confirm button and media item,
 * both typed as GuideDesc.
 */
package com.hm.saas.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GuideStepBean(
    val ConfirmButton: GuideDesc = GuideDesc(),
    val Desc: String = "",
    val Help: HelpDialogDesc = HelpDialogDesc(),
    val Media: GuideDesc = GuideDesc()
) : Parcelable
