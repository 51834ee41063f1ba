/*
 * Parcelable point holding x and y coordinates as Double values.
 */
package com.hm.pass.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DetectPointDou(
    var x: Double = 0.0,
    var y: Double = 0.0
) : Parcelable
