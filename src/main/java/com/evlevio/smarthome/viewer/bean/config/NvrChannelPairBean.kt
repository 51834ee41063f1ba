/*
 * Parcelable channel pairing record that carries a channel number, a device id, an integer result
 * and user credentials.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class NvrChannelPairBean(
    var channelID: Int = 0,
    var deviceID: String? = "",
    var result: Int = 0,
    var userName: String = "",
    var passwd: String = "",
): Parcelable
