/*
 * Describes one privacy-mask region by its enable flag, region ID and boundary points, parcelable
 * for passing between components.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @brief 隐私黑点区域信息
 * @property useFlag    隐私黑点区域生效标记
 * @property regionId   隐私黑点区域点ID
 * @property pointList  区域范围点列表
 */
@Parcelize
data class PrivacyAreaBean (
    var useFlag:   Int                  = 0,
    var regionId:  Int                  = 0,
    var pointList: List<FencePointBean> = arrayListOf()//区域信息列表
) : Parcelable{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivacyAreaBean) return false
        if (useFlag != other.useFlag) return false
        if (regionId != other.regionId) return false
        // List equality compares points element by element and in order, so the same points in
        // another order make the areas unequal.
        if (pointList != other.pointList) return false
        return true
    }

    override fun hashCode(): Int {
        var result = useFlag.hashCode()
        result = 31 * result + regionId.hashCode()
        // The list hash is built from each point's hash in order, keeping it consistent with the
        // element-wise equals above.
        result = 31 * result + pointList.hashCode()
        return result
    }

    override fun describeContents() = 0
}
