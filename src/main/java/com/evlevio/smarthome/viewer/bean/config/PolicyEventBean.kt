/*
 * Holds one alarm-rule policy event: a weekly schedule, an on/off flag and fence, scene, trigger
 * and output lists, parcelable for passing between Android components. Defaults cover every
 * weekday (0x7F sets bits 0–6) and the whole day in seconds, 0 to 86399. Identity rests on eventId
 * alone, so equals and hashCode treat events with the same ID as equal even when schedules or
 * lists differ.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable
import androidx.annotation.Keep
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import java.util.Objects
import kotlinx.android.parcel.Parcelize

/**
 * @brief 告警规则项目策略关联事件
 * @property eventId      事件ID
 * @property weekFlag     星期标记（1<<0~1<<6）
 * @property startTime    开始时间
 * @property endTime      结束时间
 * @property openFlag     生效标记(0停用1启用)
 * @property outputList   输出信息列表
 */
@Keep
@Parcelize
data class PolicyEventBean(
    var eventId:     Int                   = 0,
    var weekFlag:    Int                   = 0x7F,
    var startTime:   Int                   = 0,
    var endTime:     Int                   = 23 * 3600 + 59 * 60 + 59,
    var spanFlag:    Boolean               = false,
    var openFlag:    Int                   = 0,
    var fenceList:   List<FenceInfoBean>   = arrayListOf(),
    var sceneList:   List<SceneIDBean>     = arrayListOf(),
    var triggerList: List<TriggerInfoBean> = arrayListOf(),
    var outputList:  List<OutputBean>      = arrayListOf()
) : Parcelable, Cloneable {
    companion object {
    }

    /**
     * Stores 1 when enabled and 0 otherwise; isOpenFlag reads only exactly 1 as enabled, so any
     * other stored value counts as off.
     */
    public fun setOpenFlag(en: Boolean){
        openFlag = if (en) 1 else 0
    }

    public fun isOpenFlag(): Boolean{
        return openFlag == 1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PolicyEventBean && this.eventId == other.eventId
    }

    override fun hashCode(): Int {
        return Objects.hash(this.eventId)
    }

    /**
     * Object.clone copies field references, so the copy shares the same list instances as this
     * bean.
     */
    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 根据IoT type 获取设备类型所在EventOutputBean(如果没找到则为null）
     */
    fun getEventOutputBean(iotType: AIIoTTypeEnum): OutputBean? {
        // Returns the first output whose ioTType equals the enum's int value; an empty list or no
        // match gives null.
        for (one in outputList) {
            if (iotType.intValue() == one.ioTType)
                return one
        }
        return null
    }

    override fun toString(): String {
        // Only scalar fields and outputList are printed; fence, scene and trigger lists are
        // omitted.
        return "PolicyEventBean{" +
                "eventId=" + eventId +
                ", weekFlag=" + weekFlag +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", spanFlag=" + spanFlag +
                ", openFlag=" + openFlag +
                ", outputList=" + outputList +
                '}'
    }
}
