/*
 * Keeps one device's detection and alarm settings as flat fields that a settings screen reads and
 * edits. getInstance or getForceInstance loads the device info, alarm policy list, AI info and
 * inner IoT list from HmSdk, picks the motion alarm policy and fills the fields in a fixed order:
 * defaults, event 100000 outputs and alarm period, support and on/off flags from the policy's prop
 * JSON, then push settings. Sound name and loop count are read lazily from buzzer outputs and
 * written back as re-serialized JSON into the cached policy's events. The device id and the
 * instance live in the companion object, so every caller shares one object until getForceInstance
 * replaces it.
 */
package com.evlevio.smarthome.viewer.detect

import android.text.TextUtils

import com.evlevio.smarthome.viewer.bean.config.AIInfoBean
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.bean.config.EventInfBean
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean
import com.evlevio.smarthome.viewer.bean.output.BuzzerOutputParam
import com.evlevio.smarthome.viewer.bean.output.EventOutputParam
import com.evlevio.smarthome.viewer.bean.output.LampOutputParam
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.bean.output.RecordOutputParam
import com.evlevio.smarthome.viewer.bean.prop.AlarmMotionProp
import com.evlevio.smarthome.viewer.bean.prop.EventProp
import com.evlevio.smarthome.viewer.bean.prop.FaceTraceBean
import com.evlevio.smarthome.viewer.bean.prop.MotionProp
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.PushTypeEnum
import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.evlevio.smarthome.viewer.util.JsonSerializer
import com.hm.HmSdk
import com.hm.utils.HmLogUtils

import java.util.ArrayList

import org.json.JSONObject

/**
 * 侦测设置实体类
 */
class DeviceDetectEntity private constructor() {
    /**
     * 侦测主开关
     */
    var mainOpenFlag = false

    /**
     * 提示音
     */
    private var soundName: String? = null

    /**
     * 响铃次数
     */
    private var soundLoopCnt = 0

    /**
     * 是否开启移动报警
     */
    var isMotionOpen = false

    /**
     * 是否开启移动跟踪
     */
    var isMotionTraceOpen = false

    /**
     * 是否开启人体侦测
     */
    var isHumanOpen = false

    /**
     * 是否开启人体追踪
     */
    var isHumanTraceOpen = false

    /**
     * 是否开启人脸侦测
     */
    var isDetectFaceOpen = false

    /**
     * 是否开启电子围栏
     */
    var isOpenDetectFence = false

    /**
     * 电子围栏是否设置
     */
    var isSettingFence = false

    /**
     * 设置电子围栏的ID
     */
    var fenceIDs: MutableList<Int> = ArrayList()

    /**
     * 是否支持电子围栏
     */
    var isSuppportFence = isSupportFence()

    /**
     * 是否开启鸟类侦测
     */
    var isBirdDetection = false

    /**
     * 是否开启鸟类识别
     */
    var isBirdRecognition = false

    /**
     * 是否开启松鼠侦测
     */
    var isSquirrelDetection = false

    /**
     * 是否开启告警推送
     */
    var pushFlag = false

    /**
     * 是否开启告警灯告警开关
     */
    var isAlarmLampOpenFlag = false

    /**
     * 是否支持告警灯
     */
    var isSupportAlarmLamp = false

    /**
     * 是否开启蜂鸣器告警开关
     */
    var isBuzzerOpenFlag = false

    /**
     * 是否开启白灯告警开关
     */
    var isWhiteLampAlarmOpenFlag = false

    /**
     * 录像时长
     */
    var recordDuration = 30

    /**
     * 告警开启时间
     */
    var startTime = 0

    /**
     * 告警结束时间
     */
    var endTime = 86399

    /**
     * 告警生效日期，按位表示
     */
    var weekFlag = 127

    /**
     * 是否跨天，true 是，false 否
     */
    var isCrossDay = false

    /**
     * 通知推送时间
     */
    var time = ""

    /**
     * 是否支持移动报警
     */
    var isSupportMotion = false
        /**
         * Only initSwitch sets this, to true when the policy prop has a motion section;
         * initDefaultValue sets it back to false on each load.
         */
        private set

    /**
     * 移动报警灵敏度
     */
    var sensitivity = Sensitivity.LOW

    /**
     * 是否支持人体侦测
     */
    var isSupportHuman = false
        /**
         * Set to true only in initSwitch when the parsed prop has a human section.
         */
        private set

    /**
     * 人脸侦测灵敏度
     */
    var faceSensitivity = Sensitivity.LOW

    /**
     * 是否支持移动跟踪
     */
    var isSupportMotionTrace = false

    /**
     * 是否支持人体追踪
     */
    var isSupportHumanTrace = false

    /**
     * 是否支持人脸识别
     */
    var isSupportFace = false
        /**
         * Set only when the prop has a face section, and then copied from aiInfo, so both must
         * agree for face support to show as true.
         */
        private set

    /**
     * 是否支持蜂鸣器
     */
    var isSupportBuzzer = false
        /**
         * Copied in initSwitch from the flag that initAlarmPolicyBean stores on innerIoTInfo, so
         * it stays false when no motion policy was found.
         */
        private set

    /**
     * 事件推送方式
     */
    var pushType = PushTypeEnum.PUSH_TXT.intValue()

    /**
     * 事件推送间隔
     */
    var pushInternal = 5

    /**
     * 侦测告警策略
     */
    private var alarmPolicyBean: AlarmPolicyBean? = null

    /**
     * 告警策略表
     */
    private var alarmPolicyList: List<AlarmPolicyBean> = ArrayList()

    /**
     * 设备信息
     */
    private var deviceInfo: DeviceBean? = null

    /**
     * ai信息
     */
    private var aiInfo: AIInfoBean? = null

    /**
     * 物联网信息
     */
    private var innerIoTInfo: InnerIoTInfo? = null

    /**
     * 告警参数
     */
    private var motionProp: MotionProp? = null

    /**
     * 告警参数
     */
    private var motionPropStr: AlarmMotionProp? = null

    /**
     * Reloads every field for deviceId. The order matters: defaults come first so values from the
     * previous device do not leak, alarmPolicyList must be filled before the policy lookup, and
     * innerIoTInfo must exist before initDetectInfo, whose helpers read it.
     */
    private fun initAlarmPolicyBean(deviceId: String?) {

        initDefaultValue()
        // Only device info is skipped for a null id; the other SDK calls below receive the id as
        // it is, null included.
        deviceInfo = if (deviceId != null) {
            HmSdk.sdkInstance.newDeviceConfigInstance().getDeviceInfo(deviceId)
        } else {
            null
        }
        // orEmpty turns a null list into an empty one, so the lookup on the next line then returns
        // null and every switch keeps its default.
        alarmPolicyList = HmSdk.sdkInstance.newPolicyInstance().getAlarmPolicyList(deviceId).orEmpty()
        // Any id other than 103401 selects the first policy with the motion IoT type and the
        // MOTION_ALARM policy id, so 100000 here means "the motion alarm policy".
        alarmPolicyBean = getPolicyBeanByEventId(100000)
        aiInfo = HmSdk.sdkInstance.newDeviceConfigInstance().getAIInfo(deviceId)
        innerIoTInfo = InnerIoTInfo().apply {
            ioTList = HmSdk.sdkInstance.newIoTInstance().getInnerIotList(deviceId)
            // Inside apply this assigns the InnerIoTInfo's own isSupportBuzzer, true when the
            // inner IoT list holds a buzzer; initSwitch later copies it into this entity.
            isSupportBuzzer = getInnerIotBean(AIIoTTypeEnum.BUZZER) != null
        }
        // Switch, output and period fields must be filled before the push settings, since both
        // paths read the cached alarmPolicyBean and innerIoTInfo.
        initDetectInfo()

        loadDeviceConfig(alarmPolicyBean, innerIoTInfo)
    }

    /**
     * Scans the buzzer outputs of every event in the motion policy. With eventId above 0, buzzers
     * of events 100000 and 100001 always set the cached soundName, and other events only when
     * their id matches; with eventId 0 every buzzer overwrites it, so the last one wins. Example
     * with eventId 100000 and events [100000 buzzer "x", 100001 buzzer "y"]: soundName becomes "y"
     * and "y" is returned.
     */
    private fun getDeviceCurrentSound(deviceId: String?, eventId: Int): String {
        var deviceCurrentSound = ""
        val policyBean = alarmPolicyBean
        val policyEventList = policyBean?.policyEventList
        if (policyEventList != null && policyEventList.isNotEmpty()) {
            for (policyEventBean in policyEventList) {
                val outputList = policyEventBean.outputList
                // An event without outputs is skipped and the scan goes on with the next event.
                if (outputList.isEmpty()) {
                    continue
                }
                for (outputBean in outputList) {
                    if (outputBean.ioTType == AIIoTTypeEnum.BUZZER.intValue()) {
                        // A buzzer param that fails to parse ends the scan with an empty result,
                        // while values set from earlier outputs stay in the fields.
                        val param = JsonSerializer.deSerialize(
                            outputBean.param,
                            BuzzerOutputParam::class.java
                        ) ?: return ""
                        // The loop count is taken from each buzzer output before the event filter
                        // below, so it ends up holding the last buzzer's count even when that
                        // event's sound is skipped.
                        soundLoopCnt = param.loopCnt
                        if (eventId > 0 && (policyEventBean.eventId == 100000 || policyEventBean.eventId == 100001)) {
                            deviceCurrentSound = param.soundName
                            if (android.text.TextUtils.isEmpty(deviceCurrentSound)) {
                                deviceCurrentSound = ""
                            }
                            soundName = deviceCurrentSound
                            continue
                        }
                        //如果事件id大于0，只取对应事件的提示音
                        if (eventId > 0 && policyEventBean.eventId != eventId) {
                            continue
                        }
                        deviceCurrentSound = param.soundName
                        if (android.text.TextUtils.isEmpty(deviceCurrentSound)) {
                            deviceCurrentSound = ""
                        }
                        soundName = deviceCurrentSound
                    }
                }
            }
            // The cached soundName, set in the loop or before, wins over the local value; the
            // local result is used only when nothing was ever cached.
            if (soundName != null) {
                deviceCurrentSound = soundName!!
            }
        }
        return deviceCurrentSound
    }

    /**
     * 从事件100000的蜂鸣器输出读取提示音和响铃次数
     */
    private fun initSoundInfo() {
        // Stays 0 when event 100000 has no buzzer output, and then getDeviceCurrentSound takes
        // every buzzer output instead of only events 100000 and 100001.
        var eventId = 0
        alarmPolicyBean?.policyEventList?.forEach { policyEventBean ->
            if (policyEventBean.eventId == 100000) {
                for (outputBean in policyEventBean.outputList) {
                    if (outputBean.ioTType == AIIoTTypeEnum.BUZZER.intValue()) {
                        val param = JsonSerializer.deSerialize(
                            outputBean.param,
                            BuzzerOutputParam::class.java
                        )
                        // A param that cannot be parsed gives loop count 1 and an empty sound name
                        // rather than leaving the old values.
                        soundLoopCnt = param?.loopCnt ?: 1
                        soundName = param?.soundName ?: ""
                        eventId = policyEventBean.eventId
                    }
                }
            }
        }
        // This is the shared id from the companion object. After onDestory it is "", so reading a
        // sound that is not cached keeps the values read above.
        if (TextUtils.isEmpty(deviceId)) {
            return
        }
        getDeviceCurrentSound(deviceId, eventId)
    }

    fun setNoticeTime(time: String?, iResultCallback: IResultCallback) {
    }

    /**
     * 换算为00:00-00:00的格式
     */
    fun getFormattedAlarmPeriod(): String {
        // Times are seconds from midnight. Example: startTime 3660 gives 1 hour and 3660/60 - 60 =
        // 1 minute, so "01:01"; endTime 86399 gives "23:59".
        val beginHour = startTime / 3600
        // Whole minutes minus the minutes already counted in the hours, which is the minute within
        // the hour, the same value the modulo on the end time gives.
        val beginMin = startTime / 60 - 60 * beginHour
        var orgEndTime = endTime
        //结束时间为86400时按86399计算
        if (86400 == endTime) {
            // Without this step 86400 would print as "24:00"; 86399 prints as "23:59".
            orgEndTime = endTime - 1
        }
        val endHour = orgEndTime / 3600
        val endMin = orgEndTime / 60 % 60
        val format = "%02d:%02d"
        val beginStr = String.format(format, beginHour, beginMin)
        val endStr = String.format(format, endHour, endMin)
        return "$beginStr-$endStr"
    }


    /**
     * 将Bitmap格式的周数字表示转为数组格式
     *
     * @return 星期值1到7，与weekFlag自低位起的各位对应
     */
    fun getWeekArray(): Array<Int> {
        // Bit 0 of weekFlag maps to day 1 and bit 6 to day 7. Example: weekFlag 5 (0b101) gives
        // [1, 3]; 127 and 0 both give all seven days.
        val weekArr = ArrayList<Int>()
        if (weekFlag != 127 && weekFlag != 0) { //非127且非0时按位取选中的天
            if (weekFlag and 0b1 > 0) {
                weekArr.add(1)
            }
            if ((weekFlag and 0b10) > 0) {
                weekArr.add(2)
            }
            if ((weekFlag and 0b100) > 0) {
                weekArr.add(3)
            }
            if ((weekFlag and 0b1000) > 0) {
                weekArr.add(4)
            }
            if ((weekFlag and 0b10000) > 0) {
                weekArr.add(5)
            }
            if ((weekFlag and 0b100000) > 0) {
                weekArr.add(6)
            }
            if ((weekFlag and 0b1000000) > 0) {
                weekArr.add(7)
            }
            // The list is empty only when weekFlag has no bits among the lowest seven, for example
            // 128, and then all days are returned.
            return when (weekArr.isEmpty()) {
                true -> arrayOf(1, 2, 3, 4, 5, 6, 7)     //如果什么也没选择，默认全选中
                false -> weekArr.toTypedArray()
            }
        }

        //全天返回
        return if (startTime == 0 && endTime == 86399 || startTime == 0 && endTime == 86340)
            arrayOf(1, 2, 3, 4, 5, 6, 7)
        else
            arrayOf(1, 2, 3, 4, 5, 6, 7)
    }

    /**
     * 设置告警时段和策略
     */
    @JvmOverloads
    fun setPolicyEventBean(
        isMotionPolicy: Boolean = true,
        policyBean: PolicyEventBean?
    ): AlarmPolicyBean? {
        // A null policyBean returns null and changes nothing.
        policyBean?.let {
            // 获取告警相关的数据结构
            val policy = if (isMotionPolicy) {
                alarmPolicyBean
            } else {
                getPolicyBeanByEventId(policyBean.eventId)
            }
            policy?.let { _policy ->
                val policyEventList = _policy.policyEventList

                if (!policyEventList.isNullOrEmpty()) {
                    for (alarm in policyEventList.orEmpty()) {
                        HmLogUtils.d(
                            "setPolicyEventBean",
                            "sdkVersion:${0}"
                        )
                        // The event with the same id receives every field of policyBean, including
                        // outputs, open flag, fences, scenes and triggers.
                        if (alarm.eventId == policyBean.eventId) {
                            alarm.apply {
                                endTime = policyBean.endTime
                                startTime = policyBean.startTime
                                outputList = policyBean.outputList
                                setOpenFlag(policyBean.isOpenFlag())
                                spanFlag = policyBean.spanFlag
                                weekFlag = policyBean.weekFlag
                                fenceList = policyBean.fenceList
                                sceneList = policyBean.sceneList
                                triggerList = policyBean.triggerList
                            }
                        } else {
                            // 将时间同步一起设置
                            alarm.apply {
                                endTime = policyBean.endTime
                                startTime = policyBean.startTime
                                spanFlag = policyBean.spanFlag
                                weekFlag = policyBean.weekFlag
                            }
                        }
                    }
                }
            }
            // Edits are made in place on the cached policy object, which is returned; no SDK call
            // is made here to send it to the device.
            return policy
        }
        return null
    }

    //根据默认事件Id返回对象
    private fun getPolicyBeanByEventId(eventId: Int): AlarmPolicyBean? {
        // Returns the first match in list order, or null when the list is empty or nothing
        // matches.
        if (alarmPolicyList.isNotEmpty()) {
            for (policyBean in alarmPolicyList) {
                // For 103401 only the IoT type is compared; every other id is ignored and the
                // motion IoT type plus the MOTION_ALARM policy id decide.
                if (eventId == 103401) {
                    if (policyBean?.ioTType == AIIoTTypeEnum.SIGNLANGUAGE.intValue()) {
                        return policyBean
                    }
                } else if (policyBean?.ioTType == AIIoTTypeEnum.MOTION.intValue()
                    && policyBean?.policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue()
                ) {
                    return policyBean
                }
            }
        }
        return null
    }


    /**
     * 设置提示音和响铃次数
     */
    private fun setSoundInfo(
        soundName: String?,
        soundLoopCount: Int,
        eventId: Int
    ) {
        setSoundInfo(soundName, soundLoopCount, eventId, false)
    }

    /**
     * 设置响铃和提示音
     */
    private fun setSoundInfo(
        soundName: String?,
        soundLoopCount: Int,
        eventId: Int,
        isNew: Boolean
    ) {
        // A null name becomes "" here, but the null check below still skips name updates, so a
        // null name means "keep the sound".
        var name = soundName ?: ""
        if (soundName != null) {
            if (!isNew && "a1" == soundName) {
                name = "" //非新接口下a1视为空
            }
        }

        val alarmPolicyBeanNew: AlarmPolicyBean? = alarmPolicyBean

        alarmPolicyBeanNew?.apply {
            policyEventList?.apply {
                forEachIndexed { index, policyEventBeanNew ->
                    //事件100000时同时更新事件100001
                    if ((eventId == 100000 && policyEventBeanNew.eventId == 100001) || policyEventBeanNew.eventId == eventId) {
                        policyEventBeanNew.outputList.forEachIndexed { index, outputBeanNew ->
                            if (outputBeanNew.ioTType == AIIoTTypeEnum.BUZZER.intValue()) {
                                val param = JsonSerializer.deSerialize(
                                    outputBeanNew.param,
                                    BuzzerOutputParam::class.java
                                )
                                // When the buzzer param cannot be parsed, that output is left
                                // unchanged.
                                param?.apply {
                                    //更新或新建提示音字段
                                    if (soundName != null) {
                                        // With isNew the name "a1" is stored as is; otherwise "a1"
                                        // is stored as an empty name.
                                        val realName: String = if (isNew) name else {
                                            when ("a1" == name) {
                                                true -> ""
                                                false -> name
                                            }
                                        }
                                        this.soundName = realName
                                        // The cached soundName changes here only through event
                                        // 100001 during a 100000 call; calls for other event ids
                                        // leave the cache as it was.
                                        if (eventId == 100000 && policyEventBeanNew.eventId == 100001) {
                                            this@DeviceDetectEntity.soundName = realName
                                        }
                                    }
                                    //响铃次数为-1时不更新
                                    if (soundLoopCount != -1) {
                                        setLoopCnt(soundLoopCount.toString())
                                        if (eventId == 100000 && policyEventBeanNew.eventId == 100001) {
                                            this@DeviceDetectEntity.soundLoopCnt = soundLoopCount
                                        }
                                    }
                                    // The edited param is serialized back into the output, so the
                                    // change lives in the cached policy's JSON.
                                    outputBeanNew.param = JsonSerializer.serialize(this)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取响铃次数
     */
    fun getSoundLoopCount(): Int {
        // 0 means "not loaded yet", so the value is reread from the motion policy; if it is still
        // 0 the result is 1, so 0 is never returned.
        if (soundLoopCnt == 0) {
            initSoundInfo()
        }
        return if (soundLoopCnt == 0) 1 else soundLoopCnt
    }

    /**
     * 获取提示音
     */
    fun getSoundName(): String {
        // A null or empty cached name triggers a reread from the policy; the result is never null.
        if (TextUtils.isEmpty(soundName)) {
            initSoundInfo()
        }
        return soundName ?: ""
    }

    /**
     * 设置提示音
     */
    fun setSoundName(soundName: String?, eventId: Int) {
        // Only eventId 0 writes the cache directly; for 100000 the cache is updated through event
        // 100001 inside setSoundInfo.
        if (eventId == 0) {
            this.soundName = soundName
        }
        setSoundInfo(soundName, -1, eventId)
    }

    /**
     * 设置提示音
     */
    fun setSoundNameNew(soundName: String?, eventId: Int) {
        // Same flow as setSoundName, but passes isNew so a name of "a1" is stored as is.
        if (eventId == 0) {
            this.soundName = soundName
        }
        setSoundInfo(soundName, -1, eventId, true)
    }

    /**
     * 设置响铃次数
     */
    fun setSoundLoopCount(soundLoopCount: Int, eventId: Int) {
        // Passing a null name makes setSoundInfo leave every sound name as it is and change only
        // loop counts.
        if (eventId == 0) {
            this.soundLoopCnt = soundLoopCount
        }
        setSoundInfo(null, soundLoopCount, eventId)
    }

    fun saveAlarmParam(iResultCallback: IResultCallback) {
    }

    fun onDestory() {
        // Clearing the shared id makes the next getInstance call with any other id reload.
        // initDefaultValue resets only the flat fields; the cached policy, AI and IoT objects stay
        // until the next load.
        deviceId = ""
        initDefaultValue()
    }

    companion object {
        /**
         * The id of the last load, shared by every caller; getInstance compares against it to
         * decide whether to reload.
         */
        private var deviceId: String? = null

        private var instance: DeviceDetectEntity? = null

        @JvmStatic
        fun getInstance(deviceId: String?): DeviceDetectEntity {
            // The same id returns the existing object without reloading, so unsaved edits stay.
            // Example: getInstance("A") loads, a second getInstance("A") reuses it, and
            // getInstance("B") reloads the same object for B.
            if (DeviceDetectEntity.deviceId != deviceId) {
                DeviceDetectEntity.deviceId = deviceId
                if (null == instance) {
                    // Double-checked creation: the instance is created once; the reload below runs
                    // on every id change, a change to null included.
                    synchronized(DeviceDetectEntity::class) {
                        if (null == instance) {
                            instance = DeviceDetectEntity()
                        }
                    }
                }
                instance?.initAlarmPolicyBean(deviceId)
            } else {
                // With an unchanged id the object is created but not loaded. Example: a first call
                // with null matches the initial null id, so the instance keeps default values.
                if (null == instance) {
                    synchronized(DeviceDetectEntity::class) {
                        if (null == instance) {
                            instance = DeviceDetectEntity()
                        }
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun getForceInstance(deviceId: String?): DeviceDetectEntity {
            // Always builds a new object and reloads, replacing the shared instance; references
            // taken earlier still point to the old object.
            DeviceDetectEntity.deviceId = deviceId
            instance = DeviceDetectEntity()
            instance?.initAlarmPolicyBean(deviceId)
            return instance!!
        }
    }

    /**
     * 初始化赋予默认值
     */
    private fun initDefaultValue() {
        // pushType, pushInternal and pushFlag are not reset here; loadDeviceConfig sets them again
        // on each load.
        mainOpenFlag = false
        soundName = null
        soundLoopCnt = 0
        isMotionOpen = false
        isMotionTraceOpen = false
        isHumanOpen = false
        isHumanTraceOpen = false
        isDetectFaceOpen = false
        isOpenDetectFence = false
        isSettingFence = false
        fenceIDs.clear()
        isBirdDetection = false
        isBirdRecognition = false
        isSquirrelDetection = false
        isAlarmLampOpenFlag = false
        isSupportAlarmLamp = false
        isBuzzerOpenFlag = false
        isWhiteLampAlarmOpenFlag = false
        recordDuration = 30
        startTime = 0
        endTime = 86399
        weekFlag = 127
        isCrossDay = false
        time = ""
        isSupportMotion = false
        isSupportMotionTrace = false
        isSupportHuman = false
        isSupportHumanTrace = false
        isSupportFace = false
        isSupportBuzzer = false
        sensitivity = Sensitivity.LOW
        faceSensitivity = Sensitivity.LOW
    }

    /**
     * 当前设备是否支持电子围栏配置
     */
    private fun isSupportFence(): Boolean {
        return false
    }

    private fun initDetectInfo() {
        // Without a motion alarm policy, all switches, outputs and the period keep their default
        // values.
        if (null == alarmPolicyBean) {
            return
        }
        // The main switch mirrors the policy's own open flag, independent of the per-event flags.
        mainOpenFlag = alarmPolicyBean!!.isOpenFlag
        // Event outputs and the period are read before the prop switches; the two steps set
        // different fields.
        initPolicyEventInIot()
        initSwitch()
    }

    /**
     * 根据策略事件刷新输出状态、告警时段和事件开关
     */
    private fun initPolicyEventInIot() {
        // A null or empty event list becomes an empty list, so nothing below runs.
        val eventList =
            if (alarmPolicyBean?.policyEventList.isNullOrEmpty()) listOf<PolicyEventBean>() else alarmPolicyBean?.policyEventList
        eventList?.forEachIndexed { index, alarmPolicyEventChild ->
            when {
                // Event 100000 supplies output states and the alarm period; 200001 to 200003
                // supply only open flags; other ids are ignored. If an id occurs twice, the later
                // event wins.
                alarmPolicyEventChild.eventId == 100000 -> {
                    refrenshMotionPolicyInIotState(alarmPolicyEventChild) //刷新输出指令
                    initAlarmTime(alarmPolicyEventChild) //刷新告警时段
                }

                alarmPolicyEventChild.eventId == 200001 -> { //刷新事件开关
                    isBirdDetection = alarmPolicyEventChild.isOpenFlag()
                }

                alarmPolicyEventChild.eventId == 200002 -> {
                    isBirdRecognition = alarmPolicyEventChild.isOpenFlag()
                }

                alarmPolicyEventChild.eventId == 200003 -> {
                    isSquirrelDetection = alarmPolicyEventChild.isOpenFlag()
                }

            }
        }
    }

    /**
     * 根据移动侦测事件的输出刷新各输出开关状态
     */
    private fun refrenshMotionPolicyInIotState(policyEvent: PolicyEventBean) {
        val outputList: List<OutputBean> = policyEvent.outputList
        for (outputBean in outputList) {
            // The buzzer's ctrlType is used directly as a Boolean, while the lamp below compares
            // its ctrlType with the string "1".
            if (outputBean.ioTType == AIIoTTypeEnum.BUZZER.intValue()) {
                val param =
                    JsonSerializer.deSerialize(outputBean.param, BuzzerOutputParam::class.java)
                param?.apply {
                    isBuzzerOpenFlag = this.ctrlType
                }
            } else if (outputBean.ioTType == AIIoTTypeEnum.INNER_LAMP.intValue()) {
                val param =
                    JsonSerializer.deSerialize(outputBean.param, LampOutputParam::class.java)
                param?.apply {
                    isWhiteLampAlarmOpenFlag = "1" == this.ctrlType
                }
            } else if (outputBean.ioTType == AIIoTTypeEnum.RECORD.intValue()) {
                val param =
                    JsonSerializer.deSerialize(outputBean.param, RecordOutputParam::class.java)
                param?.apply {
                    recordDuration = this.duration
                }
            } else if (outputBean.ioTType == AIIoTTypeEnum.ALARM_LAMP.intValue()) {
                // The alarm lamp param is read as raw JSON with the key "CtrlType". A missing key
                // throws, the error is logged and the flag keeps its earlier value.
                try {
                    val param = JSONObject(outputBean.param)
                    isAlarmLampOpenFlag = param.getString("CtrlType") == "1"
                    param.getString("Duration")
                } catch (e: Exception) {
                    HmLogUtils.d(
                        "DeviceDetectSetting",
                        "AIIoTTypeEnum.ALARM_LAMP exception e = ${e.message}"
                    )
                }
            }
        }
        // Support depends on the inner IoT list having an alarm lamp, not on the policy having an
        // alarm lamp output.
        this.isSupportAlarmLamp =
            this.innerIoTInfo?.getInnerIotBean(AIIoTTypeEnum.ALARM_LAMP) != null
    }

    /**
     * 刷新各类开关的开关状态
     */
    private fun initSwitch() {

        this.alarmPolicyBean?.let {
            val motionPropJson = alarmPolicyBean?.prop

            // The prop JSON is parsed into MotionProp; its sections decide support and switch
            // state below.
            motionProp = JsonSerializer.deSerialize(motionPropJson, MotionProp::class.java)

            //如果解析不合法，需要在前面加个‘{’
            if (null == motionProp) {
                // The retry adds one leading "{", so a prop missing only its opening brace still
                // parses; if the retry fails too, motionProp stays null and all sections are
                // skipped.
                val decryptProp = "{${alarmPolicyBean?.prop}"
                motionProp = JsonSerializer.deSerialize(decryptProp, MotionProp::class.java)
            }
            // The same prop is also parsed as AlarmMotionProp, whose face field holds a nested
            // JSON string that gives the face sensitivity.
            motionPropStr = JsonSerializer.deSerialize(
                alarmPolicyBean?.prop,
                AlarmMotionProp::class.java
            )

            HmLogUtils.i("DetectEntity", "initSwitch motionProp:$motionProp")
            HmLogUtils.i("DetectEntity", "initSwitch motionPropStr:$motionPropStr")
            val supportFun = true
            //移动侦测与追踪
            motionProp?.motion?.let {
                isSupportMotion = supportFun
                //移动侦测开关
                isMotionOpen = motionProp?.motion?.status ?: false
                // 灵敏度
                sensitivity = Sensitivity.valueOfInt(motionProp!!.motion.sensitive)
                //移动追踪开关
                isMotionTraceOpen = motionProp!!.motion.trace
            }
            //人体侦测
            motionProp?.human?.let {
                isSupportHuman = true
                isHumanOpen = motionProp!!.human.status
                isHumanTraceOpen = motionProp!!.human.trace
            }
            //人脸侦测
            motionProp?.face?.let {
                // Face support needs both the face section and the AI info flag; a null aiInfo
                // gives false.
                isSupportFace = aiInfo?.isSupportAIFace ?: false
                isDetectFaceOpen = motionProp!!.face.status
                if (motionPropStr?.face != null) {
                    faceSensitivity = Sensitivity.valueOfInt(
                        JsonSerializer.deSerialize(motionPropStr?.face, FaceTraceBean::class.java).sensitive
                    )
                }
            }
            //电子围栏
            if ((motionProp?.fence) != null) {
                // The fence status is the string "1" for on; a missing status counts as "0".
                isOpenDetectFence = (motionProp?.fence?.status ?: "0") == "1"
                // fenceIDs is replaced only when the prop holds a non-empty id list; otherwise
                // isSettingFence stays false and fenceIDs stays as initDefaultValue cleared it.
                if (motionProp?.fence?.getFenceID() != null && motionProp!!.fence.getFenceID().size > 0) {
                    isSettingFence = motionProp?.fence?.getFenceID() != null && motionProp!!.fence.getFenceID().size > 0
                    fenceIDs.clear()
                    fenceIDs.addAll(motionProp!!.fence.getFenceID())

                }
            }
            // Copies the buzzer support found in initAlarmPolicyBean.
            isSupportBuzzer = innerIoTInfo?.isSupportBuzzer ?: false
        }
    }

    /**
     * 从物联网信息中读取事件推送设置
     */
    private fun initInnerIot(innerIoTInfo: InnerIoTInfo?) {
        // Used when there is no motion policy or an event output has interval 0. Each EVENT entry
        // overwrites the push type and interval, so the last one wins.
        innerIoTInfo?.ioTList?.apply {
            forEachIndexed { _, innerIoTBean ->
                if (innerIoTBean.ioTType == AIIoTTypeEnum.EVENT) {
                    val eventProp =
                        JsonSerializer.deSerialize(innerIoTBean.prop, EventProp::class.java)
                    eventProp?.apply {
                        HmLogUtils.d("getInIoTProp", "innerIoTBeanProp = ${innerIoTBean.prop}")

                        pushType = systemPushFlag.toInt()
                        pushInternal = when {
                            // The interval is in seconds and stored in minutes, at least 1.
                            // Example: 30 gives 1, 300 gives 5.
                            interval == 0 || interval / 60 == 0 -> 1
                            else -> interval / 60
                        }
                    }
                }
            }
        }
        // Push counts as on for every push type except CLOSE.
        pushFlag = pushType != PushTypeEnum.CLOSE.intValue()
    }

    private fun setTimer(policyEvent: PolicyEventBean) {
        policyEvent.apply {
            endTime = this@DeviceDetectEntity.endTime
            startTime = this@DeviceDetectEntity.startTime
            outputList = policyEvent.outputList
            spanFlag = this@DeviceDetectEntity.isCrossDay
            weekFlag = this@DeviceDetectEntity.weekFlag
        }
    }

    private fun setBuzzerSwitch(policyEventNew: PolicyEventBean) {
        val outputListNew: List<OutputBean> = policyEventNew.outputList
        for (outputBeanNew in outputListNew) {
            if (outputBeanNew.ioTType == AIIoTTypeEnum.BUZZER.intValue()) {
                val param =
                    JsonSerializer.deSerialize(outputBeanNew.param, BuzzerOutputParam::class.java)
                param?.apply {
                    this.ctrlType = isBuzzerOpenFlag
                    outputBeanNew.param = JsonSerializer.serialize(this)
                }
            }
        }
    }

    /**
     * 将告警灯、白灯、录像设置写回移动侦测相关事件的输出
     */
    private fun setMotionPolicyInIotState(policy: AlarmPolicyBean? = null) {
        val policyEventList = policy?.policyEventList
        if (null == policyEventList || policyEventList.isEmpty()) {
            HmLogUtils.i("DeviceDetectSetting", "policyEventList is null, so add default events")
        }
        policyEventList?.forEachIndexed { index, alarm ->
            if (100000 == alarm.eventId || 100001 == alarm.eventId) { //移动侦测alarmId都设置一遍
                if (alarm.outputList.isEmpty()) {
                    policy?.policyEventList?.get(index)?.apply {
                        this.outputList = alarm.outputList
                    }
                } else {
                    completeOutput(deviceId, alarm.outputList)
                    alarm.outputList.forEachIndexed { index, output ->
                        //如果支持告警灯设置
                        if (innerIoTInfo?.getInnerIotBean(AIIoTTypeEnum.ALARM_LAMP) != null && output.ioTType == AIIoTTypeEnum.ALARM_LAMP.intValue()) {
                            isSupportAlarmLamp = true
                            val param = "{\"CtrlType\":\"${if (isAlarmLampOpenFlag) 1 else 0}\",\"Duration\":\"30\"}"
                            output.param = param
                        }

                        if (output.ioTType == AIIoTTypeEnum.INNER_LAMP.intValue()) {
                            val param = JsonSerializer.deSerialize(output.param, LampOutputParam::class.java)
                            param?.apply {
                                this.ctrlType = if (isWhiteLampAlarmOpenFlag) "1" else "0"
                                output.param = JsonSerializer.serialize(this)
                            }
                        }

                        if (output.ioTType == AIIoTTypeEnum.RECORD.intValue()) {
                            val param = JsonSerializer.deSerialize(output.param, RecordOutputParam::class.java)
                            param?.apply {
                                this.duration = recordDuration
                                output.param = JsonSerializer.serialize(this)
                            }
                        }
                    }
                }


            }
        }
        policy!!.policyEventList = policyEventList
    }


    private fun completeOutput(deviceId: String?, outputList: List<OutputBean>) {
    }

    fun getAIBoxSupportEvent(): List<EventInfBean> {
        // A fixed list of event ids; each becomes an EventInfBean with only eventId set, in the
        // same order, built fresh on each call.
        val eventList: List<Int> = listOf(
            108400,
            106800,
            106801,
            106900,
            106901,
            107000,
            107001,
            103900,
            107100,
            107200,
            107300,
            107400,
            107500,
            107600,
            107700,
            107800,
            108000,
            108100,
            102600,
            108200,
            108300,
            100023,
            100024,
            100025
        )

        val eventInfBeans = ArrayList<EventInfBean>()
        eventList.forEachIndexed { index, eventIdItem ->
            val eventInfBean = EventInfBean()
            eventInfBean.eventId = eventIdItem
            eventInfBeans.add(eventInfBean)
        }
        return eventInfBeans
    }


    /**
     * 初始化告警时段
     */
    private fun initAlarmTime(policyEventBean: PolicyEventBean) {
        // Copies the alarm period of event 100000 into the flat fields that
        // getFormattedAlarmPeriod and getWeekArray read.
        startTime = policyEventBean.startTime
        endTime = policyEventBean.endTime
        // An end time of 0 is read as the last second of the day, so a 0 to 0 period becomes the
        // whole day.
        if (policyEventBean.endTime == 0) { //结束时间为0时取当天最后一秒
            endTime = 86399
        }
        weekFlag = policyEventBean.weekFlag
        // Values above 127 or 0 fall back to 127, all seven day bits. Example: 200 becomes 127.
        if (weekFlag > 127 || weekFlag == 0) {
            weekFlag = 127
        }
        isCrossDay = policyEventBean.spanFlag
    }

    /**
     * 根据告警策略读取推送设置，无策略时从物联网信息读取
     */
    private fun loadDeviceConfig(policy: AlarmPolicyBean?, innerIoT: InnerIoTInfo?) {

        // Without a motion policy the push settings come only from the inner IoT list.
        if (policy == null) {
            initInnerIot(innerIoT)
        } else {
            val eventBeans = policy.policyEventList
            if (!eventBeans.isNullOrEmpty()) {
                // Only the outputs of the first event in the list are checked, whatever that
                // event's id is.
                val outputList = eventBeans[0].outputList
                if (outputList != null && outputList.size > 0) {
                    for (outputBean in outputList) {
                        // EVENT outputs with an empty param are skipped, leaving the earlier push
                        // values.
                        if (outputBean.ioTType == AIIoTTypeEnum.EVENT.intValue()) {
                            if (android.text.TextUtils.isEmpty(outputBean.param)) {
                                continue
                            }
                            val output = JsonSerializer.deSerialize(
                                outputBean.param,
                                EventOutputParam::class.java
                            )
                            // Interval 0 falls back to the inner IoT push settings for this output
                            // and moves on to the next one.
                            if (output.interval == 0) {
                                initInnerIot(innerIoT)
                                continue
                            }
                            pushType = output.pushFlag
                            // Seconds to whole minutes, at least 1. Example: 90 gives 1, 600 gives
                            // 10.
                            pushInternal = when {
                                output.interval == 0 || output.interval / 60 == 0 -> 1
                                else -> output.interval / 60
                            }
                        }
                    }
                }
            }
        }
        // Set again after each load so pushFlag always matches the final pushType.
        pushFlag = pushType != PushTypeEnum.CLOSE.intValue()
    }

}
