/*
 * Holds app-wide settings that Gson maps from JSON keys and that can be passed between Android
 * components as a Parcelable. Most flags are ints where 1 means on and 0 off. Because every
 * constructor parameter has a default, a no-argument constructor exists, and a missing key keeps
 * its default. Two computed properties read the stored fields without changing them.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class AppSettingBean(
    /**
     * 是否重采样 1 打开  0 关闭
     */
    @SerializedName("VideoResample")
    var jvideoReSampleFlag: Int = 0,
    /**
     * 抓拍图是否重采样 1 打开  0 关闭
     */
    @SerializedName("JpgResample")
    var jpgReSampleFlag: Int = 0,
    /**
     * 重采样高
     */
    @SerializedName("ResampleHight")
    var resampleHeight: Int = 0,
    /**
     * 重采样宽
     */
    @SerializedName("ResampleWidth")
    var resamplewidth: Int = 0,
    /**
     * 是否打开补光灯提醒 1 打开  0 关闭
     */
    @SerializedName("LampFlag")
    var lampFlag: Int = 0,
    /**
     * 补光灯最大时长
     */
    @SerializedName("LightMaxTime")
    var lightMaxTime: Int = 0,
    /**
     * 补光灯档位
     */
    @SerializedName("LightLevelMode")
    var lightLevelMode: Int = 0,

    /**
     * 是否进入告警详情开关
     */
    @SerializedName("ClickAlarm")
    var ClickAlarmFlag : Int = 0,


    @SerializedName("PriorStreamID")
    var priorStreamID: Int = 1,

    @SerializedName("ScreenSplit")
    var screenSplit: ScreenSplitBean? = null,

    /**
     * 编码id
     */
    @SerializedName("EncoderID")
    var encoderID :Int =0,

    /**
     * 是否开启钟表
     * 0 关闭
     * 1 打开
     */
    @SerializedName("AutoMode")
    var autoMode :Int =0,

    /**
     * 播放限制
     * 0 关闭
     * 1 打开
     */
    @SerializedName("PlayRestrictionFlag")
    var playRestrictionFlag :Int =0,
    /**
     * 播放时长
     */
    @SerializedName("PlayLenth")
    var playLenth :Int =0,

    ) : Parcelable {
    /**
     * A null screenSplit yields a fresh default instance that is not stored, so edits to it are
     * lost unless assigned back.
     */
    val screenSplitOrDefault: ScreenSplitBean
        get() = this.screenSplit ?: ScreenSplitBean()

    val videoReSampleFlag: Boolean
        get() {
            // Only exactly 1 counts as on; 0, 2 or -1 all give false.
            return jvideoReSampleFlag == 1
        }

}
