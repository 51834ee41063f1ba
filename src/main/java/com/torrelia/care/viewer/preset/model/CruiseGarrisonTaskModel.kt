/*
 * A Parcelable garrison task model holding one dwell value. Equality, hashing and the parcel round
 * trip all use only DWell, so two instances with the same DWell compare equal whatever fields
 * BaseCruiseTaskModel holds.
 */
package com.torrelia.care.viewer.preset.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.torrelia.care.viewer.preset.model.task.BaseCruiseTaskModel

/**
 *  驻守任务
 */
@Keep
data class CruiseGarrisonTaskModel(
    var DWell: Int = 0//驻守停留时间
) : BaseCruiseTaskModel(), Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CruiseGarrisonTaskModel
        return DWell == other.DWell
    }

    /**
     * The hash is the dwell value itself, which stays consistent with equals.
     */
    override fun hashCode(): Int = DWell

    class GarrisonParcelCreator : Parcelable.Creator<CruiseGarrisonTaskModel> {
        override fun createFromParcel(parcel: Parcel)
                = CruiseGarrisonTaskModel(parcel.readInt())
        override fun newArray(size: Int): Array<CruiseGarrisonTaskModel?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int  = 0
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(DWell) }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CruiseGarrisonTaskModel> = GarrisonParcelCreator()
    }
}
