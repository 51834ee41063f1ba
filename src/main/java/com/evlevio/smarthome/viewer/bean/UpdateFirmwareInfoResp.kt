/*
 * Wraps a firmware update reply: a code, a nested DataModel, and the desc, msg and timestamp
 * strings. writeToParcel writes the code, then the DataModel's whole layout inline, then the three
 * strings. CREATOR reads them back in that order, handing the nested part to DataModel.CREATOR.
 * The complete parcel layout is code, appid, entry count, the entries, version, desc, msg,
 * timestamp.
 */
package com.evlevio.smarthome.viewer.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UpdateFirmwareInfoResp (
    val code: Int,
    val `data`: DataModel,
    val desc: String,
    val msg: String,
    val timestamp: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateFirmwareInfoResp) return false

        if (code != other.code) return false
        if (data != other.data) return false
        if (desc != other.desc) return false
        if (msg != other.msg) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash seed is code itself, and each later field is folded in as 31 * result +
        // fieldHash.
        var result = code
        result = 31 * result + data.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + msg.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpdateFirmwareInfoResp(code=$code, `data`=$data, desc='$desc', msg='$msg', timestamp='$timestamp')"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(code)
        // The DataModel is written inline between code and desc, and createFromParcel must read it
        // back at that same position.
        data.writeToParcel(out,flags)
        out.writeString(desc)
        out.writeString(msg)
        out.writeString(timestamp)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdateFirmwareInfoResp> {
            override fun createFromParcel(parcel: Parcel): UpdateFirmwareInfoResp {
                return UpdateFirmwareInfoResp(
                    parcel.readInt(),
                    DataModel.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UpdateFirmwareInfoResp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
