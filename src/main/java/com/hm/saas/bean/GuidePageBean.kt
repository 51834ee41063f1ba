/*
 * Parcelable install guide holding an icon, an install link and a step list, all nullable.
 */
package com.hm.saas.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
// 安装指南
data class GuidePageBean(
    val Icon: String? = "",
    val InstallUrl: String? = "",
    val StepList: List<GuideStepBean>? = mutableListOf()
) : Parcelable
