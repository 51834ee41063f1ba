/*
 * Holds one content string with its integer lang. writeToParcel writes content and then lang, and
 * CREATOR reads them back in that order. DataModel calls this CREATOR directly for each entry in
 * its list, so this two-value layout is part of DataModel's parcel format.
 */
package com.evlevio.smarthome.viewer.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Updateinfo (
    val content: String,
    val lang: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(content)
        out.writeInt(lang)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Updateinfo) return false

        if (content != other.content) return false
        if (lang != other.lang) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        // lang is an Int, so it is added as is. For example, content hash h and lang 2 give 31*h +
        // 2.
        result = 31 * result + lang
        return result
    }

    override fun toString(): String {
        return "Updateinfo(content='$content', lang=$lang)"
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Updateinfo> {
            override fun createFromParcel(parcel: Parcel): Updateinfo {
                // Reads content, then lang. readString()!! throws if content was written as null.
                return Updateinfo(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<Updateinfo?> {
                return arrayOfNulls(size)
            }
        }

    }
}
