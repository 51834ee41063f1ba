package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * 功能描述: 报警音类实体类
 */
@Parcelize
@Keep
data class ResourceBean(

    /**
     * 报警事件类型
     */
    var eventid: Int = 0,

    /**
     * 资源格式
     */
    var resourceFormat: Int = 0,

    /**
     * 资源下载地址
     */
    var resourceUrl:String = ""
) : Parcelable
