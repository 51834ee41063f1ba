/*
 * Parcelable wrapper for a single algorithm id, defaulting to -1.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class AlgorithmIdBean(
    var algorithmId: Int = -1
) : Parcelable {
}
