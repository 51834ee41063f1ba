/*
 * Parcelable holder pairing event entries with algorithm services, both defaulting to empty lists.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class AlgorithmInfoBean(
        var eventIdList: List<EventInfBean> = mutableListOf(),
        var serviceList: List<AlgorithmServiceBean> = mutableListOf()
) : Parcelable
