/*
 * Describes one audio alarm event as a Parcelable, with all five text fields defaulting to empty
 * strings.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AudioAlarmEventBean(
    /**
     * 语音文件ID
     */
    var voiceFileId: String = "",
    /**
     * 关键字
     */
    var keyWord: String = "",
    /**
     * 区域名称
     */
    var areaName: String = "",
    /**
     * 所有者
     */
    var owner: String = "",
    /**
     * 类型
     */
    var type: String = "",
) : Parcelable
