/*
 * Parcelable storage settings made of an integer mode and a mutable list of storage node entries,
 * which starts empty.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class NvrStorageBean(
    var mode: Int = 0,
    var storageNodes: MutableList<NvrStorageNodeBean> = mutableListOf()
): Parcelable
