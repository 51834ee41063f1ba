/*
 * Parcelable point holding x and y coordinates as decimal strings.
 */
package com.hm.pass.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DetectPoint(
    var x: String = "0.0",
    var y: String = "0.0",
) : Parcelable
