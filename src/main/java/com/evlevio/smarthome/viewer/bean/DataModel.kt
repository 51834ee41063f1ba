/*
 * Holds an app id, a list of Updateinfo entries and a version string, and flattens them into a
 * Parcel. The layout is appid, then the entry count, then each entry written inline, then version.
 * CREATOR reads the same sequence back. Equality and hashing cover all three fields.
 */
package com.evlevio.smarthome.viewer.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DataModel (
    val appid: String,
    val updateinfo: List<Updateinfo>,
    val version: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(appid)
        // The count goes first so that CREATOR knows how many entries follow. For example, two
        // entries write 2, then content and lang for each.
        out.writeInt(updateinfo.size)
        updateinfo.forEach {
            // Each entry is written with no marker of its own, so it must be read back with
            // Updateinfo.CREATOR directly.
            it.writeToParcel(out,flags)
        }
        out.writeString(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataModel) return false

        if (appid != other.appid) return false
        if (updateinfo != other.updateinfo) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appid.hashCode()
        result = 31 * result + updateinfo.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String {
        return "DataModel(appid='$appid', updateinfo=$updateinfo, version='$version')"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataModel> {
            override fun createFromParcel(parcel: Parcel): DataModel {
                // The !! calls throw NullPointerException if appid or version was read back as
                // null.
                return DataModel(
                    parcel.readString()!!,
                    MutableList(parcel.readInt()) { Updateinfo.CREATOR.createFromParcel(parcel) },
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DataModel?> {
                return arrayOfNulls(size)
            }
        }

    }
}
