/*
 * Parcelable record of a storage path, its size figures and an integer selection flag.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class NvrStorageNodeBean(
    var path: String = "",
    var selected: Int = 0,
    var maxSize: Int = 0,
    var usedSize: Int = 0
) : Parcelable {

    /**
     * Only 1 counts as selected; any other value reads false.
     */
    val isSelected: Boolean
        get() = selected == 1
}
