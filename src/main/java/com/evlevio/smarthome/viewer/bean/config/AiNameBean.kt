/*
 * One name with a language id defaulting to -1, parcelable through Parcelize; clone makes a
 * shallow Object.clone copy.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class AiNameBean(var aiName: String = "", var languageid: Int = -1) : Parcelable, Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
