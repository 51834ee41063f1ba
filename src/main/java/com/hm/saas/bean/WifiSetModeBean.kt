/*
 * Wraps a single integer Wi-Fi setup mode, defaulting to 0, as a Parcelable value.
 */
package com.hm.saas.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WifiSetModeBean(val wifiSetMode: Int = 0) : Parcelable
