/*
 * Parcelable channel configuration that pairs a maximum channel count with a mutable list of
 * per-channel entries.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class NvrChannelConfigBean(
    var maxChannels: Int = 0,
    var channelInfos: MutableList<NvrChannelInfoBean> = mutableListOf()
): Parcelable
