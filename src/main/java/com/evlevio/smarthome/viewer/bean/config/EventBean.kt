/*
 * Holds one smart-home event as a Parcelable bean that Gson can read, along with the face
 * detections attached to it. The answered, deleted and refused flags are not separate fields. They
 * live inside the customMsg JSON string. Each getter deserializes customMsg again, and each setter
 * deserializes it, changes one flag and serializes it back, so customMsg is the single source of
 * truth. Equality and hashing cover only a fixed set of identity fields, for both the event and
 * its nested FaceInfo.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.os.Parcelable
import androidx.annotation.Keep
import com.evlevio.smarthome.viewer.internal.bean.EventCustomMsg
import com.evlevio.smarthome.viewer.util.DateUtils
import com.evlevio.smarthome.viewer.util.JsonSerializer
import com.google.gson.annotations.SerializedName
import java.util.Objects
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only the primary-constructor properties, so isHasVideo, isSelect and the
 * private flag caches declared in the body are not carried across a parcel and come back at their
 * defaults.
 */
@Keep
@Parcelize
open class EventBean(
    var eventType: Int = 0,
    var eventId: Int = 0,
    @SerializedName("IoTType")
    var ioTType: Int = 0,
    var IoTId: Long = 0,
    var createTime: String = "",
    var endTime: String = "",
    var cloudEid: String = "",
    var localEid: String = "",
    var deviceId: String = "",
    var picFileID: String = "",
    var customType: Int = 0,
    var pushFlag: Int = 0,
    var duration: Int = 0,
    var showFlag: Int = 0,
    var faceInfoList: MutableList<FaceInfo> = arrayListOf(),
    var customMsg: String = "", // JSON 格式数据
    var deviceName: String = "",
    var otherInfo: String? = "",
    var audioAlarmEvent: AudioAlarmEventBean = AudioAlarmEventBean()
) : Parcelable, Cloneable {

    /**
     * A stored 0 is treated as unset and replaced by 30, so this getter also mutates the bean. For
     * example, duration 0 returns 30 and stores 30, while duration 45 returns 45 unchanged.
     */
    fun duration(): Int {
        if (this.duration == 0) {
            this.duration = 30
        }
        return this.duration
    }

    fun duration(duration: Int) {
        this.duration = duration
    }

    /**
     * Returns a fresh object on each call, and a default one when deserialization yields null.
     * Changes made to the returned object do not reach customMsg unless it is serialized back.
     */
    fun customMsgObject(): EventCustomMsg {
        val eventCustomMsg: EventCustomMsg? =
            JsonSerializer.deSerialize(customMsg, EventCustomMsg::class.java)
        return eventCustomMsg ?: kotlin.run { EventCustomMsg() }
    }

    var isHasVideo: Boolean = false

    var isSelect: Boolean = false
        get() = field
        set(select) {
            field = select
        }

    /**
     * Only mirrors the value last read or written. isAnswered() always re-reads customMsg instead
     * of trusting this field.
     */
    private var isAnswered: Boolean = false

    fun isAnswered(): Boolean {
        val eventCustomMsg: EventCustomMsg? =
            JsonSerializer.deSerialize(customMsg, EventCustomMsg::class.java)
        isAnswered = eventCustomMsg?.ans ?: false
        return isAnswered
    }

    /**
     * The existing customMsg is parsed first so that the other flags it holds survive the rewrite.
     * If parsing yields null, a default object is used and customMsg is replaced with just that
     * object plus this flag.
     */
    fun isAnswered(isAnswered: Boolean) {
        this.isAnswered = isAnswered
        var eventCustomMsgObject: EventCustomMsg? =
            JsonSerializer.deSerialize(customMsg, EventCustomMsg::class.java)
        eventCustomMsgObject =
            if (null == eventCustomMsgObject) EventCustomMsg() else eventCustomMsgObject
        eventCustomMsgObject.setAns(isAnswered)
        customMsg = JsonSerializer.serialize(eventCustomMsgObject)
    }

    private var isDeleted: Boolean = false

    /**
     * Unlike isAnswered(), an unparseable customMsg returns false at once and leaves the cached
     * field as it was.
     */
    fun isDeleted(): Boolean {
        val eventCustomMsg: EventCustomMsg =
            JsonSerializer.deSerialize(customMsg, EventCustomMsg::class.java)
                ?: return false
        isDeleted = eventCustomMsg.del
        return isDeleted
    }

    /**
     * Uses the same read, modify and write order as isAnswered(Boolean), so answered and refused
     * states already stored in customMsg are kept.
     */
    fun isDeleted(isDeleted: Boolean) {
        this.isDeleted = isDeleted
        var eventCustomMsgObject: EventCustomMsg? =
            JsonSerializer.deSerialize(customMsg, EventCustomMsg::class.java)
        eventCustomMsgObject =
            if (null == eventCustomMsgObject) EventCustomMsg() else eventCustomMsgObject
        eventCustomMsgObject.setDel(isDeleted)
        customMsg = JsonSerializer.serialize(eventCustomMsgObject)
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares faceInfoList and audioAlarmEvent with
     * the original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only type, ids, device and the two time strings are compared. Two events that differ only in
     * customMsg flags, cloudEid or faces are equal. Keep this field set identical to the one in
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventBean) return false

        if (eventType != other.eventType) return false
        if (eventId != other.eventId) return false
        if (ioTType != other.ioTType) return false
        if (IoTId != other.IoTId) return false
        if (createTime != other.createTime) return false
        if (endTime != other.endTime) return false
        if (deviceId != other.deviceId) return false

        return true
    }

    /**
     * An empty createTime yields 0 without calling the parser. Any other value must be in the
     * format DateUtils.dateToMillis expects.
     */
    val createTimeStamp: Long
        get() {
            if (createTime.isEmpty()) {
                return 0L
            }
            return DateUtils.dateToMillis(createTime)
        }

    /**
     * Combines the same seven fields as equals with the usual multiply-by-31 scheme, so equal
     * events hash alike.
     */
    override fun hashCode(): Int {
        var result = eventType
        result = 31 * result + eventId
        result = 31 * result + ioTType
        result = 31 * result + IoTId.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + deviceId.hashCode()
        return result
    }

    /**
     * Returns false when customMsg cannot be parsed, because of the null check.
     */
    val isRefuseAnswer: Boolean
        get() {
            val eventCustomMsg: EventCustomMsg? =
                JsonSerializer.deSerialize(customMsg, EventCustomMsg::class.java)
            return null != eventCustomMsg && eventCustomMsg.isRefuseAns
        }

    /**
     * Can only set the refused flag. Nothing in this class clears it again.
     */
    fun setRefusedAnswer() {
        var eventCustomMsgObject: EventCustomMsg? =
            JsonSerializer.deSerialize(customMsg, EventCustomMsg::class.java)
        eventCustomMsgObject =
            if (null == eventCustomMsgObject) EventCustomMsg() else eventCustomMsgObject
        eventCustomMsgObject.setRefuseAns()
        customMsg = JsonSerializer.serialize(eventCustomMsgObject)
    }

    /**
     * Omits customMsg, deviceName, otherInfo and audioAlarmEvent, so the output shows no flags
     * stored in the JSON.
     */
    override fun toString(): String {
        return "EventBean{" +
                "did=" + deviceId +
                "eventType=" + eventType +
                "eventId=" + eventId +
                ", IoTType=" + ioTType +
                ", IoTId=" + IoTId +
                ", createTime='" + createTime + '\''.toString() +
                ", endTime='" + endTime + '\''.toString() +
                ", cloudEid='" + cloudEid + '\''.toString() +
                ", pushFlag='" + pushFlag + '\''.toString() +
                ", localEid='" + localEid + '\''.toString() +
                ", deviceId='" + deviceId + '\''.toString() +
                ", customType=" + customType +
                ", duration=" + duration +
                ", picFileID=" + picFileID +
                ", showFlag=" + showFlag +
                ", faceInfoList[" + faceInfoList + "]" +
                '}'.toString()
    }

    /**
     * Even though this is a data class, equals and hashCode are overridden to use only faceFileID,
     * faceLabelId and AIGroupId. Coordinates, size and labels therefore do not affect equality.
     */
    @Keep
    @Parcelize
    data class FaceInfo(
        var faceFileID: String = "",
        var pointX: Double = 0.0,
        var pointY: Double = 0.0,
        var width: Double = 0.0,
        var height: Double = 0.0,
        var faceLabelId: String = "",
        var labelName: String = "",
        var AIGroupId: String = "",
        var picIndex: Int = 0,
        var correctFlag: Int = 0,
        var identifyList: MutableList<AiIdentifyBean>? = null
    ) : Parcelable, Cloneable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Shallow copy: the clone shares the same identifyList instance.
         */
        @Throws(CloneNotSupportedException::class)
        public override fun clone(): Any {
            return super.clone()
        }

        override fun toString(): String {
            return "FaceInfo{" +
                    "faceFileID='" + faceFileID + '\''.toString() +
                    ", pointX=" + pointX +
                    ", pointY=" + pointY +
                    ", width=" + width +
                    ", height=" + height +
                    ", faceLabelId='" + faceLabelId + '\''.toString() +
                    ", labelName='" + labelName + '\''.toString() +
                    ", AIGroupId='" + AIGroupId + '\''.toString() +
                    ", picIndex=" + picIndex +
                    ", correctFlag=" + correctFlag +
                    ", identifyList=" + identifyList +
                    '}'.toString()
        }

        /**
         * Must agree with hashCode below, which hashes the same three ids.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FaceInfo) return false

            return faceFileID == other.faceFileID &&
                    faceLabelId == other.faceLabelId &&
                    AIGroupId == other.AIGroupId
        }

        override fun hashCode(): Int {
            return Objects.hash(faceFileID, faceLabelId, AIGroupId)
        }
    }

}
