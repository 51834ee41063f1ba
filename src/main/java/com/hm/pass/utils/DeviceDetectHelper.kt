/*
 * Holds one device's motion and human detection settings and alarm outputs as mutable fields, and
 * moves them between the SDK and the UI. initDetect first resets everything with clearData, then
 * reads the inner IoT list, lamp info, algorithm services, the motion IoT's prop and buss JSON and
 * the detect alarm policy, and derives support flags, switches, output values and the alarm time
 * window. Callers then change the public fields or call the update methods. saveAlarmParam writes
 * the fields back into the alarm policy that initDetect cached and sends it.
 * setMotionDetectAreaList separately sends the detection area points as motion buss JSON, so
 * initDetect must run before either save method.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.api.policy.GetDetectAlarmPolicyBean
import com.evlevio.smarthome.viewer.api.policy.PolicyFactory
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean
import com.evlevio.smarthome.viewer.bean.output.BuzzerOutputParam
import com.evlevio.smarthome.viewer.bean.output.LampOutputParam
import com.evlevio.smarthome.viewer.bean.output.RecordOutputParam
import com.evlevio.smarthome.viewer.bean.prop.AlarmMotionProp
import com.evlevio.smarthome.viewer.bean.prop.MotionProp
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.evlevio.smarthome.viewer.util.JsonSerializer
import com.google.gson.Gson
import com.hm.HmSdk
import com.hm.bean.AlarmTimeDuration
import com.hm.pass.bean.DetectArea
import com.hm.pass.bean.DetectPoint
import com.hm.pass.bean.InnerIotMotionProp
import com.hm.pass.bean.MotionBuss
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *  用于设备评测设备移动侦测相关配置
 *  @param deviceId 设备ID
 *  @param onlyUseDevice 是否仅使用设备支持的能力作为判断条件,默认否，设备侧不返回支持AI App侧可以初始化算法服务后通过接口返回值判断
 */
class DeviceDetectHelper(
    private val deviceId: String,
    private val onlyUseDevice: Boolean = false
) {
    private val tag: String = "DeviceDetectHelper"

    //移动侦测
    private var motionInnerIot: InnerIoTBean? = null
    /**
     * Parsed from the motion inner IoT's prop JSON; its support methods narrow the support flags
     * in initDetect.
     */
    private var innerIotMotionProp: InnerIotMotionProp? = null
    /**
     * Mirrors the policy's overall open flag; saveAlarmParam copies it back onto alarmPolicyBean.
     */
    var detectSwitch: Boolean = false
    var supportMotionDetect: Boolean = false
        private set
    var motionDetectSwitch: Boolean = false
    var supportMotionTrace: Boolean = false
        private set
    var motionTraceSwitch: Boolean = false
    var supportHumanDetect: Boolean = false
        private set
    var supportHumanTrace: Boolean = false
        private set
    var humanTraceSwitch: Boolean = false
    var supportAITrance: Boolean = false
        private set
    var humanDetectSwitch: Boolean = false
    /**
     * The setter pushes the same value into both motionTraceSwitch and humanTraceSwitch, so
     * setting it overwrites any separate values those two held.
     */
    var aiTraceSwitch: Boolean = false
        set(value) {
            field = value
            motionTraceSwitch = value
            humanTraceSwitch = value
        }
    /**
     * -1 means no sensitivity has been read yet; initDetect fills it from the policy prop's motion
     * block.
     */
    var motionSensitivity: Int = -1

    fun getMotionSensitivityLevel(): Sensitivity {
        return Sensitivity.valueOfInt(motionSensitivity)
    }

    //声音报警
    var buzzerSwitch: Boolean = false
    var buzzerSoundName: String = ""
    /**
     * Kept as an Int here, but setBuzzerSwitch writes it to the buzzer output as a string.
     */
    var buzzerLoopCnt: Int = 1
    var supportBuzzer: Boolean = false

    //声光报警
    var whiteLampAlarmSwitch: Boolean = false
    var supportAlarmLamp: Boolean = false
    var alarmLampSwitch: Boolean = false
    var alarmLampDuration: Int = 30

    //短录事件
    var recordDuration: Int = 30

    //设备侧检测区域
    var supportDetectArea: Boolean = false
    /**
     * Holds only the first area's points from the motion buss; setMotionDetectAreaList sends them
     * back as area "1".
     */
    var detectRegionPoints: List<DetectPoint> = mutableListOf()
    private var innerIotMotionBuss: MotionBuss? = null

    //报警事件时间段
    var isAllDay: Boolean = false
    /**
     * startTime and endTime are seconds within a day; 24 * 60 * 60 - 1 = 86399 is the last second,
     * so 0 to 86399 covers the whole day.
     */
    var startTime: Int = 0
    var endTime: Int = 24 * 60 * 60 - 1
    /**
     * 0x7f sets the low seven bits and is the full mask; the normalizing code maps 0 or anything
     * above it back to 0x7f.
     */
    var weekFlag: Int = 0x7f

    //报警时间段
    var alarmTimeDuration: AlarmTimeDuration = AlarmTimeDuration()

    /**
     * Cached by initDetect and changed in place by saveAlarmParam before it is sent, so the save
     * writes onto whatever initDetect last loaded.
     */
    private var alarmPolicyBean: AlarmPolicyBean? = null

    /**
     * Rewrites the param JSON of each buzzer output with the current buzzer fields and leaves
     * other output types untouched; an item whose param deserializes to null is skipped.
     */
    private fun setBuzzerSwitch(bean: PolicyEventBean) {
        bean.outputList.forEach { item ->
            if (item.ioTType == AIIoTTypeEnum.BUZZER.intValue()) {
                JsonSerializer.deSerialize(item.param, BuzzerOutputParam::class.java)?.apply {
                    this.ctrlType = buzzerSwitch
                    this.soundName = buzzerSoundName
                    setLoopCnt(buzzerLoopCnt.toString())
                    item.param = JsonSerializer.serialize(this)
                }
            }
        }
    }

    fun setMotionSensitivity(level: Sensitivity) {
        this.motionSensitivity = level.intValue()
    }

    /**
     * Restores the defaults so that a repeated initDetect does not keep values from the previous
     * read. alarmPolicyBean, innerIotMotionBuss, detectRegionPoints and supportAITrance are not
     * reset here; they change only when initDetect finds new data for them.
     */
    private fun clearData() {
        motionInnerIot = null
        innerIotMotionProp = null
        detectSwitch = false
        supportMotionDetect = false
        motionDetectSwitch = false
        supportMotionTrace = false
        motionTraceSwitch = false
        supportHumanDetect = false
        humanDetectSwitch = false
        supportHumanTrace = false
        humanTraceSwitch = false
        aiTraceSwitch = false
        motionSensitivity = -1
        buzzerSwitch = false
        buzzerSoundName = ""
        buzzerLoopCnt = 1
        supportBuzzer = false
        whiteLampAlarmSwitch = false
        supportAlarmLamp = false
        alarmLampSwitch = false
        alarmLampDuration = 30
        recordDuration = 30
        isAllDay = false
        startTime = 0
        endTime = 24 * 60 * 60 - 1
        weekFlag = 0x7f
        alarmTimeDuration = AlarmTimeDuration()
        supportDetectArea = false
    }


    /**
     * Normalizes the event's time window. For example, startTime 0, endTime 0 and weekFlag 0
     * become 0, 86399 and 0x7f, which makes isAllDay true; a weekFlag of 0x80 also falls back to
     * 0x7f.
     */
    private fun initAlarmTime(bean: PolicyEventBean) {
        startTime = bean.startTime
        endTime = bean.endTime
        if (endTime == 0) {
            endTime = 24 * 60 * 60 - 1
        }
        weekFlag = bean.weekFlag
        if (weekFlag > 0x7f || weekFlag == 0) {
            weekFlag = 0x7f
        }
        isAllDay = weekFlag == 0x7f && startTime == 0 && endTime == 24 * 60 * 60 - 1
        alarmTimeDuration = AlarmTimeDuration(startTime, endTime, weekFlag)
    }

    /**
     * Copies output settings from the policy event into the fields. The white lamp counts as on
     * only when its string ctrlType is "1", and the alarm lamp only when its int ctrlType is 1;
     * output types not matched here are ignored.
     */
    private fun refreshMotionPolicyInIotState(bean: PolicyEventBean) {
        bean.outputList.forEach { item ->
            when (item.ioTType) {
                AIIoTTypeEnum.BUZZER.intValue() -> {
                    //提示音
                    JsonSerializer.deSerialize(item.param, BuzzerOutputParam::class.java)?.apply {
                        buzzerSwitch = this.ctrlType
                        buzzerSoundName = this.soundName
                        buzzerLoopCnt = this.loopCnt
                    }
                }

                AIIoTTypeEnum.INNER_LAMP.intValue() -> {
                    //白光报警
                    JsonSerializer.deSerialize(item.param, LampOutputParam::class.java)?.apply {
                        whiteLampAlarmSwitch = "1" == this.ctrlType
                    }
                }

                AIIoTTypeEnum.ALARM_LAMP.intValue() -> {
                    //声光报警
                    JsonSerializer.deSerialize(item.param, PIRAlarmLampOutput::class.java)?.apply {
                        alarmLampSwitch = this.ctrlType == 1
                        alarmLampDuration = this.duration
                    }
                }

                AIIoTTypeEnum.RECORD.intValue()-> {
                    //短录时长
                    JsonSerializer.deSerialize(item.param, RecordOutputParam::class.java)?.apply {
                        recordDuration = this.duration
                    }
                }
            }
        }
    }


    /**
     *  设置AI算法相关参数
     */
    private fun setDetectEventSwitch(bean: AlarmPolicyBean) {
        // Deserializes the policy prop, updates it and writes it back; if deSerialize returns
        // null, bean.prop is set to null.
        val motionProp: AlarmMotionProp? =
            JsonSerializer.deSerialize(
                bean.prop,
                AlarmMotionProp::class.java
            )
        // Trace values are written only for capabilities the device supports. Motion sensitivity
        // is always written, and human sensitivity gets the same motionSensitivity value.
        if (supportMotionTrace) motionProp?.setMotionTrace(motionTraceSwitch)
        motionProp?.setMotionSensitive(motionSensitivity)
        if (supportHumanDetect) motionProp?.setHumanSensitive(motionSensitivity)
        if (supportHumanTrace) motionProp?.setHumanTrace(humanTraceSwitch)

        bean.prop = motionProp?.getProp()
    }

    /**
     *  设置移动侦测相关参数
     */
    private fun setMotionPolicyInIotState(bean: AlarmPolicyBean) {
        // Uses the bean's own event list, or, when that list is null or empty, the event list of a
        // new default motion alarm policy from PolicyFactory.
        val policyList =
            bean.policyEventList.takeUnless { it.isNullOrEmpty() } ?: PolicyFactory.getInstance().createMotionAlarmPolicy(deviceId)
                .alarmPolicyBean.policyEventList
        if (!policyList.isNullOrEmpty()) {
            for (item in policyList) {
                // 100000: 移动侦测事件, 100001: 人形侦测事件
                if (100000 != item.eventId && 100001 != item.eventId) continue
                // An empty output list is replaced by the factory's default outputs, and those are
                // not updated from the fields in this pass.
                if (item.outputList.isEmpty()) {
                    item.outputList =
                        PolicyFactory.getInstance().createMotionAlarmPolicy(deviceId).defaultOutputList
                } else {
                    // Writes the lamp switch, record duration and alarm lamp settings back into
                    // each matching output's param JSON; buzzer outputs are handled in
                    // setBuzzerSwitch instead.
                    item.outputList.forEach {
                        when (it.ioTType) {
                            AIIoTTypeEnum.INNER_LAMP.intValue() -> {
                                JsonSerializer.deSerialize(it.param, LampOutputParam::class.java)
                                    ?.apply {
                                        this.ctrlType = if (whiteLampAlarmSwitch) "1" else "0"
                                        it.param = JsonSerializer.serialize(this)
                                    }
                            }
                            AIIoTTypeEnum.RECORD.intValue() -> {
                                JsonSerializer.deSerialize(it.param, RecordOutputParam::class.java)
                                    ?.apply {
                                        this.duration = recordDuration
                                        it.param = JsonSerializer.serialize(this)
                                    }
                            }
                            AIIoTTypeEnum.ALARM_LAMP.intValue() -> {
                                JsonSerializer.deSerialize(it.param, PIRAlarmLampOutput::class.java)
                                    ?.apply {
                                        this.ctrlType = if (alarmLampSwitch) 1 else 0
                                        this.duration = alarmLampDuration
                                        it.param = JsonSerializer.serialize(this)
                                    }
                            }
                        }
                    }
                }
            }
        }
        // Assigned back so that a fallback list from the factory becomes the bean's list.
        bean.policyEventList = policyList
    }

    /**
     * For the motion and human events, sets the open flag from the matching switch and writes the
     * helper's time window and buzzer settings into the event.
     */
    private fun setPolicyEventList(bean: AlarmPolicyBean) {
        var sdkVersion = HmSdk.sdkInstance.newDeviceConfigInstance().getDeviceInfo(deviceId).sdkVersion
        bean.policyEventList?.forEach {
            if (100000 == it.eventId) {
                it.setOpenFlag(motionDetectSwitch)
                setTimer(it)
                setBuzzerSwitch(it)
            } else if (100001 == it.eventId) {
                it.setOpenFlag(humanDetectSwitch)
                setTimer(it)
                setBuzzerSwitch(it)
            }
            // 低于该SDK版本的设备，所有事件都写入时间段
            if (sdkVersion < 50856960) {
                setTimer(it)
            }
        }
    }

    /**
     * Copies the helper's time window onto the event; the outputList self-assignment leaves the
     * list unchanged.
     */
    private fun setTimer(bean: PolicyEventBean) {
        bean.apply {
            this.endTime = this@DeviceDetectHelper.endTime
            this.startTime = this@DeviceDetectHelper.startTime
            this.outputList = this.outputList
            this.weekFlag = this@DeviceDetectHelper.weekFlag
        }
    }

    /**
     * Compares the device id and most setting and support fields. aiTraceSwitch, supportAITrance,
     * detectRegionPoints, alarmTimeDuration and the cached policy are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceDetectHelper) return false
        if (detectSwitch != other.detectSwitch) return false
        if (supportMotionDetect != other.supportMotionDetect) return false
        if (motionDetectSwitch != other.motionDetectSwitch) return false
        if (supportMotionTrace != other.supportMotionTrace) return false
        if (motionTraceSwitch != other.motionTraceSwitch) return false
        if (supportHumanDetect != other.supportHumanDetect) return false
        if (supportHumanTrace != other.supportHumanTrace) return false
        if (humanTraceSwitch != other.humanTraceSwitch) return false
        if (humanDetectSwitch != other.humanDetectSwitch) return false
        if (buzzerSwitch != other.buzzerSwitch) return false
        if (supportBuzzer != other.supportBuzzer) return false
        if (whiteLampAlarmSwitch != other.whiteLampAlarmSwitch) return false
        if (supportAlarmLamp != other.supportAlarmLamp) return false
        if (alarmLampSwitch != other.alarmLampSwitch) return false
        if (alarmLampDuration != other.alarmLampDuration) return false
        if (recordDuration != other.recordDuration) return false
        if (isAllDay != other.isAllDay) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (weekFlag != other.weekFlag) return false
        if (deviceId != other.deviceId) return false
        if (motionSensitivity != other.motionSensitivity) return false
        if (buzzerSoundName != other.buzzerSoundName) return false
        if (buzzerLoopCnt != other.buzzerLoopCnt) return false
        if (supportDetectArea != other.supportDetectArea) return false
        return true
    }

    /**
     * Order matters here: the support flags must be final before the policy is read, and
     * aiTraceSwitch is set last because its setter overwrites both trace switches.
     */
    fun initDetect() {
        clearData()
        val innerIotList = HmSdk.sdkInstance.newIoTInstance().getInnerIotList(deviceId)
        val algorithmEvents =
            HmSdk.sdkInstance.newPolicyInstance().getAlgorithmEvents(deviceId).serviceList
        innerIotList.forEach {
            // If more than one motion inner IoT is listed, the last one wins.
            if (it.getIoTType() == AIIoTTypeEnum.MOTION) {
                motionInnerIot = it
            }
            if (it.getIoTType() == AIIoTTypeEnum.BUZZER) supportBuzzer = true
        }
        //声光
        supportAlarmLamp =
            HmSdk.sdkInstance.newDeviceConfigInstance().getLamplightInfo(deviceId).supportFlag != 0
        //设备支持的移动侦测能力
        motionInnerIot?.apply {
            try {
                // A null prop throws on !! and, like a Gson parse failure, is caught, which leaves
                // innerIotMotionProp null.
                if (prop!!.isNotEmpty()) {
                    innerIotMotionProp =
                        Gson().fromJson(prop, InnerIotMotionProp::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // With onlyUseDevice both detections start as supported and rely on the device prop
            // below to narrow them. Without it, an empty algorithm event list leaves both false.
            if (onlyUseDevice) {
                //不经过算法服务判断，直接取设备的能力
                supportMotionDetect = true
                supportHumanDetect = true
            } else {
                if (algorithmEvents.isNotEmpty()) {
                    algorithmEvents.forEach {
                        // 300026: 移动侦测算法服务, 300027: 人形侦测算法服务
                        when (it.serviceId) {
                            300026 -> {
                                supportMotionDetect = it.isOpen()
                            }

                            300027 -> {
                                supportHumanDetect = it.isOpen()
                            }
                        }
                    }
                }
            }
            // Each flag is ANDed with the device capability, and trace needs detection first.
            // Example: service 300026 open, device supportMotion true, supportMotionTrace false
            // gives supportMotionDetect true and supportMotionTrace false. If the prop failed to
            // parse, the trace and area flags stay false.
            innerIotMotionProp?.also {
                supportMotionDetect = supportMotionDetect && it.supportMotion()
                supportMotionTrace = supportMotionDetect && it.supportMotionTrace()
                supportHumanDetect = supportHumanDetect && it.supportHuman()
                supportHumanTrace = supportHumanDetect && it.supportHumanTrace()
                supportDetectArea = it.supportDetectArea()
                supportAITrance = supportMotionTrace || supportHumanTrace
            }

            try {
                // Same pattern as prop: a null or malformed buss is caught and leaves
                // innerIotMotionBuss unchanged.
                if (getBuss()!!.isNotEmpty()) {
                    this@DeviceDetectHelper.innerIotMotionBuss =
                        Gson().fromJson(getBuss(), MotionBuss::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            this@DeviceDetectHelper.innerIotMotionBuss?.apply {
                // Only the first detect area is used; any further areas are ignored.
                if (detectAreaList.isNotEmpty()) {
                    detectRegionPoints = detectAreaList[0].regionPoints
                }
            }
        }
        alarmPolicyBean = GetDetectAlarmPolicyBean.INSTANCE.getAlarmPolicy(deviceId)
        // With no policy, detectSwitch stays false and the event and prop steps below do nothing.
        detectSwitch = alarmPolicyBean?.isOpenFlag ?: false
        alarmPolicyBean?.getPolicyEventList()?.forEach {
            // The time window and output values are read only from the motion event; the human
            // event contributes only its switch.
            if (it.eventId == 100000) {
                motionDetectSwitch = it.isOpenFlag()
                refreshMotionPolicyInIotState(it)
                initAlarmTime(it)
            } else if (it.eventId == 100001) {
                humanDetectSwitch = it.isOpenFlag()
            }
        }

        JsonSerializer.deSerialize(alarmPolicyBean?.prop, MotionProp::class.java)?.apply {
            if (this.motion != null) {
                motionSensitivity = this.motion.sensitive
                motionTraceSwitch = this.motion.trace
            }
            if (this.human != null) {
                humanTraceSwitch = this.human.trace
            }
        }
        // Going through the setter, this makes both trace switches equal. Example: motion trace
        // true and human trace false give aiTraceSwitch true, and humanTraceSwitch becomes true as
        // well.
        aiTraceSwitch = motionTraceSwitch || humanTraceSwitch
    }


    /**
     *  保存报警策略参数
     */
    fun saveAlarmParam(callback: IResultCallback) {
        // Fills the cached policy in a fixed order: event switches, time window and buzzer, then
        // the prop, then the other outputs. setPolicyEventList sees only events already in the
        // bean, so a list that setMotionPolicyInIotState substitutes from the factory afterwards
        // gets output values but no open flags or time window.
        alarmPolicyBean?.isOpenFlag = detectSwitch
        alarmPolicyBean?.also {
            setPolicyEventList(it)
            setDetectEventSwitch(it)
            setMotionPolicyInIotState(it)
        }
        HmSdk.sdkInstance.newPolicyInstance().setAlarmPolicy(deviceId, alarmPolicyBean,
            object :
                IResultCallback {
                override fun onError(errorCode: Int) {
                    callback.onError(errorCode)
                }

                override fun onSuccess() {
                    // Success is passed on only after a 1000 ms delay on the IO dispatcher, and
                    // the callback then runs on the Main dispatcher. Errors are passed on at once,
                    // on whatever thread the SDK calls back on.
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(1000)
                        launch(Dispatchers.Main) {
                            callback.onSuccess()
                        }
                    }
                }
            })
    }

    /**
     * Wraps detectRegionPoints as a single area "1" inside a MotionBuss with id "1", serializes it
     * with Gson and sends it to the motion inner IoT. The id falls back to 0 when initDetect found
     * no motion IoT.
     */
    fun setMotionDetectAreaList(callback: IResultCallback?) {
        // 把检测区域点集合添加到buss中
        val detectAreaList = mutableListOf<DetectArea>()
        detectAreaList.add(DetectArea("1", detectRegionPoints))
        val motionBuss = MotionBuss("1", detectAreaList)
        val buss = Gson().toJson(motionBuss)
        HmSdk.sdkInstance.newIoTInstance().setInIoTBuss(
            deviceId,
            AIIoTTypeEnum.MOTION,
            motionInnerIot?.ioTId ?: 0, buss, object : IResultCallback {
                override fun onError(errorCode: Int) {
                    callback?.onError(errorCode)
                }

                override fun onSuccess() {
                    callback?.onSuccess()
                }
            })
    }

    /**
     *  更新报警时间段
     */
    fun updateAlarmTimeDuration(alarmTimeDuration: AlarmTimeDuration) {
        // Applies the same normalization as initAlarmTime to the scalar fields, but stores the
        // passed object unchanged. For example, endTime 0 becomes 86399 here while
        // alarmTimeDuration.endTime stays 0.
        this.alarmTimeDuration = alarmTimeDuration
        startTime = alarmTimeDuration.startTime
        endTime = alarmTimeDuration.endTime
        if (endTime == 0) {
            endTime = 24 * 60 * 60 - 1
        }
        weekFlag = alarmTimeDuration.weekFlag
        if (weekFlag > 0x7f || weekFlag == 0) {
            weekFlag = 0x7f
        }
        isAllDay = weekFlag == 0x7f && startTime == 0 && endTime == 24 * 60 * 60 - 1
    }

    /**
     *  更新声音报警参数
     */
    fun updateSoundAlarm(buzzerSwitch:Boolean,buzzerSoundName:String,buzzerLoopCnt:Int) {
        // The call is silently ignored unless initDetect found a buzzer inner IoT.
        if (supportBuzzer) {
            this.buzzerSwitch = buzzerSwitch
            this.buzzerSoundName = buzzerSoundName
            this.buzzerLoopCnt = buzzerLoopCnt
        }
    }

}
