/*
 * Holds a single Int scene ID as a Parcelable bean, with a constructor that rebuilds it from a
 * Parcel.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * 功能描述: 检测场景类实体类
 */
@Parcelize
@Keep
data class SceneIDBean(

    /**
     * 事件触发时设备自动执行的场景ID
     */
    var sceneId: Int = 0

) : Parcelable {

    /**
     * 从Parcel中读取场景ID
     */
    constructor(parcel: Parcel) : this() {
        // Reads exactly one int, so the Parcel must hold only sceneId.
        sceneId = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }
}
