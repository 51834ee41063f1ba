/*
 * Parcelable record of three integer ids, each defaulting to -1 when not supplied.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class AlgorithmNodeBean(
        var algorithmId: Int = -1,
        var workType: Int = -1,
        var baseAlgorithmId: Int = -1
) : Parcelable
