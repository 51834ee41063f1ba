/*
 * Holds a recognition confidence plus a nullable list of nullable names, and is parcelable through
 * Parcelize and shallow-clonable.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class AiIdentifyBean(
    var confidence: Double = 0.0,
    var nameList: MutableList<AiNameBean?>? = mutableListOf()
) : Parcelable, Cloneable {
    /**
     * Object.clone copies shallowly, so both copies share one nameList.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun toString(): String {
        return "AiIdentifyBean{confidence=$confidence, nameList=$nameList}"
    }
}
