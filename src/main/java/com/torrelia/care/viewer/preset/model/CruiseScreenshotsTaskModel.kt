/*
 * A Parcelable screenshot task model holding a picture format, an interval and a shot count.
 * Equality, hashing and parceling cover only these three fields, always in the order PicType,
 * Interval, SnapCnt.
 */
package com.torrelia.care.viewer.preset.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.torrelia.care.viewer.preset.model.task.BaseCruiseTaskModel

/**
 *  截图
 */
@Keep
data class CruiseScreenshotsTaskModel(
    var PicType: String = "",//截图图片格式
    var Interval: Int = 0,//截图间隔
    var SnapCnt: Int = 0//截图次数
) : BaseCruiseTaskModel(), Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CruiseScreenshotsTaskModel
        if (PicType != other.PicType) return false
        if (Interval != other.Interval) return false
        return SnapCnt == other.SnapCnt
    }

    /**
     * With a PicType hash h, Interval 5 and SnapCnt 3, this gives (31h + 5) * 31 + 3 = 961h + 158.
     */
    override fun hashCode(): Int = (PicType.hashCode() * 31 + Interval) * 31 + SnapCnt

    class ScreenshotsParcelCreator : Parcelable.Creator<CruiseScreenshotsTaskModel> {
        override fun createFromParcel(parcel: Parcel)
                = CruiseScreenshotsTaskModel(parcel.readString()!!, parcel.readInt(), parcel.readInt())
        override fun newArray(size: Int): Array<CruiseScreenshotsTaskModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int  = 0
    /**
     * The field order here must match createFromParcel exactly, or the ints and the string are
     * read into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(PicType)
        out.writeInt(Interval)
        out.writeInt(SnapCnt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CruiseScreenshotsTaskModel> = ScreenshotsParcelCreator()
    }
}
