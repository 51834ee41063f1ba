/*
 * Parcelable holder for a Wi-Fi mode list, a prior mode and a dual-support flag.
 */
package com.hm.saas.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ConfigNetData(
        val wifiModeList: List<WifiSetModeBean> = ArrayList(),
        val priorMode: Int,
        val supportDual: Boolean
) :
        Parcelable
