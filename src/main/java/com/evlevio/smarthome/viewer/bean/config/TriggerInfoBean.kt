/*
 * Holds one alarm event setting as three Ints: an on/off flag that defaults to 1 (on), an event
 * type and an event ID.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * 功能描述: 报警事件类实体类
 */
@Parcelize
@Keep
data class TriggerInfoBean(

    /**
     * 指定具体事件类型是否开启，1:开启;0:关闭
     */
    var openFlag: Int = 1,

    /**
     * 事件类型
     */
    var triggerType: Int = 0,

    /**
     * 上图ID
     */
    var eventId: Int = 0,
) : Parcelable {

    /**
     * 从Parcel中依次读取开关、事件类型和事件ID
     */
    constructor(parcel: Parcel) : this() {
        // Reads the three ints in field order; any other order would shift values between
        // openFlag, triggerType and eventId.
        openFlag = parcel.readInt()
        triggerType = parcel.readInt()
        eventId = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }
}
