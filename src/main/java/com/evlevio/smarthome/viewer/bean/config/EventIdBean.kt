/*
 * Parcelable wrapper around a single integer event id that defaults to -1.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class EventIdBean(var eventId: Int = -1): Parcelable
