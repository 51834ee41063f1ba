/*
 * Loads and edits the motion (PIR) detection settings of one device through PaasNetManager, and
 * keeps a local copy of them in public properties. initDetect first resets the cached properties
 * to defaults. It then fetches the INNER_PIR module and sets each support flag from the keys
 * present in the module's JSON, and each value from the parsed PirDetectBuss. The save methods
 * send DeviceIotCommand entries through setDeviceGeneralModel and forward the result to the
 * caller; most update the matching property only after success. Call initDetect before reading or
 * saving, and onDestroy when done so that pending requests are disposed.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.SensitivityFiveRange
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hm.bean.AlarmTimeDuration
import com.hm.pass.bean.DetectArea
import com.hm.pass.bean.DetectPoint
import com.hm.pass.bean.DeviceIotCommand
import com.hm.pass.bean.IotModule
import com.hm.pass.net.PaasNetManager
import com.hm.utils.delay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Every request made by this helper targets deviceId.
 */
class PirDetectHelper constructor(private val deviceId: String) {
    /**
     * Request started by the latest initDetect; both initDetect and onDestroy check it so that a
     * pending load can be disposed and its caller told ERR.
     */
    private var initDisposable: Disposable? = null
    /**
     * Caller of the pending initDetect; it is set to null once that request answers, so only a
     * caller still waiting gets the ERR notice.
     */
    private var initCallback: IResultCallback? = null
    /**
     * saveDisposable holds only the newest save request, while saveDisposables collects all of
     * them so onDestroy can dispose any that are still running.
     */
    private var saveDisposable: Disposable? = null
    private val saveDisposables = CompositeDisposable()
    /**
     * Each supportX flag says whether the loaded module exposes that feature, and its paired
     * switch or value only means something when the flag is true.
     */
    var supportPirDetect: Boolean = false
        private set
    var pirDetectBuss: PirDetectBuss = PirDetectBuss()
    var pirInnerIot: InnerIoTBean? = null
    var pirDetectOpenFlag = false
        private set

    /**
     * Stays -1 until initDetect finds a Sensitive key; saveSensitivity and setPirSensitivity
     * overwrite it.
     */
    var pirSensitivity = -1

    /**
     * 设备的动检布防灵敏度等级
     */
    fun getPirSensitivityLevel(): SensitivityFiveRange {
        return SensitivityFiveRange.valueOfInt(pirSensitivity)
    }

    var supportSensitivity = false
        private set

    private val paasNetManager = PaasNetManager()
    /**
     * Module selector sent with getDeviceModel; setDeviceGeneralModel passes the same type and 0
     * directly.
     */
    private val pirIotModule = IotModule(AIIoTTypeEnum.INNER_PIR.intValue(), 0)

    var supportAITrace: Boolean = false
        private set
    var aiTraceSwitch: Boolean = false
        private set
    /**
     * The default 15 is kept when the module has no Interval key.
     */
    var awakeInterval = 15
        private set

    /**
     * Holds the same ReletEvent objects as pirDetectBuss.reletEvent, because addAll copies
     * references. openFlag edits made in saveDetectTypeOpenFlag therefore show in both, and the
     * whole list is resent on each toggle.
     */
    private val mReletEventList = ArrayList<ReletEvent>()

    var supportHumanDetect: Boolean = false
        private set
    var humanDetectSwitch: Boolean = false
        private set

    var supportCarDetect: Boolean = false
        private set
    var carDetectSwitch: Boolean = false
        private set

    var supportPetDetect: Boolean = false
        private set
    var petDetectSwitch: Boolean = false
        private set

    var supportNonMotorDetect: Boolean = false
        private set
    var nonMotorDetectSwitch: Boolean = false
        private set

    var supportOtherDetect: Boolean = false
        private set
    var otherDetectSwitch: Boolean = false
        private set

    // 是否支持动检区域
    var supportDetectArea: Boolean = false
        private set

    var supportBuzzer = false
        private set
    var buzzerSwitch = false
        private set
    /**
     * Built from the Action entry whose AIIoTType is BUZZER; parseBuzzerParam derives
     * supportBuzzer and the three buzzer fields from it.
     */
    var buzzerIotAction: IotAction? = null
    var buzzerSoundName = ""
        private set
    var buzzerLoopCnt = 1
        private set

    // 是否支持唤醒间隔
    var supportAwakeInterval: Boolean = false
        private set

    // 告警灯信息
    var alarmLampIotAction: IotAction? = null

    // 布防时间
    var detectSchedule: MutableList<AlarmTimeDuration> = ArrayList()
        /**
         * After initDetect this shares its list object with pirDetectBuss.schedule, so the
         * in-place clear and addAll in saveDetectDuration and updateDetectSchedule change that
         * list too.
         */
        private set

    // 布防区域
    var detectRegionPoints: List<DetectPoint> = ArrayList()
        /**
         * Only the first detect area's points are kept; any later areas in the loaded list are
         * ignored.
         */
        private set

    /**
     * 保存pir灵敏度
     */
    fun saveSensitivity(sensitivity: Int, callback: IResultCallback?) {
        val list = ArrayList<DeviceIotCommand>()
        // Sensitivity is sent as an Int, while the other commands send "1"/"0" or decimal strings;
        // pirSensitivity changes only after success.
        list.add(DeviceIotCommand("Sensitive", sensitivity))
        setDeviceGeneralModel(list, object : IResultCallback {
            override fun onSuccess() {
                pirSensitivity = sensitivity
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    fun setPirSensitivity(level: SensitivityFiveRange) {
        // Local only: nothing is sent to the device.
        pirSensitivity = level.intValue()
    }

    /**
     * 保存pir灵敏度
     */
    fun saveSensitivity(sensitivity: SensitivityFiveRange, callback: IResultCallback?) {
        // Delegates with the enum's int value, so both overloads send the same command.
        saveSensitivity(sensitivity.intValue(), callback)
    }

    private fun clearData() {
        // Restores the cached fields to the values used when the module lacks a feature. New lists
        // replace detectSchedule and detectRegionPoints rather than being cleared, so lists handed
        // out earlier keep their contents.
        pirInnerIot = null
        supportPirDetect = false
        pirDetectBuss = PirDetectBuss()
        pirDetectOpenFlag = false
        supportSensitivity = false
        pirSensitivity = -1
        supportAITrace = false
        aiTraceSwitch = false
        awakeInterval = 15
        mReletEventList.clear()
        supportHumanDetect = false
        humanDetectSwitch = false
        supportCarDetect = false
        carDetectSwitch = false
        supportPetDetect = false
        petDetectSwitch = false

        pirDetectOpenFlag = false
        supportDetectArea = false

        // 默认不支持
        supportBuzzer = false
        buzzerSwitch = false
        buzzerSoundName = ""
        buzzerLoopCnt = 1

        supportAwakeInterval = false

        supportNonMotorDetect = false
        nonMotorDetectSwitch = false

        supportOtherDetect = false
        otherDetectSwitch = false
        buzzerIotAction = null
        alarmLampIotAction = null
        detectSchedule = mutableListOf()
        detectRegionPoints = mutableListOf()
    }

    fun initDetect(callback: IResultCallback?=null) {
        // Resetting first means readers see defaults instead of stale values until the response
        // arrives, and a feature missing from the new response loses its flag.
        clearData()
        // A request still in flight is disposed, so its late response cannot overwrite the state
        // of this newer request; its caller is told with an error instead.
        if (initDisposable != null && !initDisposable!!.isDisposed) {
            initDisposable?.dispose()
            initCallback?.onError(ErrorEnum.ERR.intValue())
        }
        // Only the latest caller is stored here; the lambdas below notify the callback they
        // captured.
        initCallback = callback
        initDisposable =
            paasNetManager.getDeviceModel(deviceId, arrayListOf(pirIotModule),
                {
                    // Raw JSON of buss, used only to test which keys exist. Gson leaves absent
                    // fields of PirDetectBuss at their defaults, so a parsed 0 cannot tell a
                    // missing key from a real 0.
                    var pirControl: JsonObject? = null
                    for (innerIoT in it) {
                        if (innerIoT.ioTType == AIIoTTypeEnum.INNER_PIR) {
                            supportPirDetect = true
                            pirInnerIot = innerIoT
                            pirDetectBuss =
                                Gson().fromJson(innerIoT.buss, PirDetectBuss::class.java)
                            // 将buss配置转换为JsonObject
                            pirControl = JsonParser().parse(innerIoT.buss).asJsonObject
                            // Only the first INNER_PIR entry is used.
                            break
                        }
                    }
                    // If no INNER_PIR entry came back, every flag keeps its clearData default and
                    // the call still reports success.
                    if (supportPirDetect) {
                        // A status of 1 gives true; 0 or any other value gives false.
                        pirDetectOpenFlag = pirDetectBuss.status == 1
                        if (pirControl?.has("Sensitive") == true) {
                            supportSensitivity = true
                            pirSensitivity = pirDetectBuss.sensitive
                        }
                        if (pirControl?.has("Trace") == true) {
                            supportAITrace = true
                            aiTraceSwitch = pirDetectBuss.trace == 1
                        }
                        if (pirControl?.has("Interval") == true) {
                            supportAwakeInterval = true
                            awakeInterval = pirDetectBuss.interval
                        }

                        if (pirControl?.has("DetectAreaStatus") == true) {
                            supportDetectArea = true
                        }

                        // Event entries are read whether or not other keys exist. Each event ID
                        // listed in the when marks its feature supported and turns its switch on
                        // when openFlag is 1. Other IDs stay in mReletEventList but set no flag.
                        // For example, {eventID:100001, openFlag:0} gives supportHumanDetect true
                        // and humanDetectSwitch false.
                        val reletEventList = pirDetectBuss.reletEvent

                        mReletEventList.clear()
                        mReletEventList.addAll(reletEventList)
                        if (reletEventList.isNotEmpty()) {
                            for (reletEvent in reletEventList) {
                                when (reletEvent.eventID) {
                                    100000 -> {
                                        supportOtherDetect = true
                                        otherDetectSwitch = reletEvent.openFlag == 1
                                    }

                                    100001 -> {
                                        supportHumanDetect = true
                                        humanDetectSwitch = reletEvent.openFlag == 1
                                    }

                                    102900 -> {
                                        supportPetDetect = true
                                        petDetectSwitch = reletEvent.openFlag == 1
                                    }

                                    108300 -> {
                                        supportCarDetect = true
                                        carDetectSwitch = reletEvent.openFlag == 1
                                    }
                                    108600 -> {
                                        supportNonMotorDetect = true
                                        nonMotorDetectSwitch = reletEvent.openFlag == 1
                                    }
                                }
                            }
                        }
                        // 告警动作
                        if (pirControl?.has("Action") == true) {
                            // Only BUZZER and ALARM_LAMP actions that have an Output are kept, and
                            // a later entry of the same type overwrites an earlier one; Output
                            // must be a JSON object or asJsonObject throws.
                            val actionArray = pirControl.getAsJsonArray("Action")
                            for (j in 0 until actionArray.size()) {
                                val jobject = actionArray[j].asJsonObject
                                if (jobject.has("AIIoTType")) {
                                    val aiIotType = jobject["AIIoTType"].asInt
                                    if (aiIotType == AIIoTTypeEnum.BUZZER.intValue()) {
                                        val outputJson = jobject["Output"]
                                        if (outputJson != null) {
                                            buzzerIotAction = IotAction(AIIoTTypeEnum.BUZZER.intValue(),
                                                output = Gson().fromJson(outputJson.asJsonObject.toString(), PIRBuzzerOutput::class.java))
                                        }
                                    } else if (aiIotType == AIIoTTypeEnum.ALARM_LAMP.intValue()) {
                                        val outputJson = jobject["Output"]
                                        if (outputJson != null) {
                                            alarmLampIotAction = IotAction(AIIoTTypeEnum.ALARM_LAMP.intValue(),
                                                output = Gson().fromJson(outputJson.asJsonObject.toString(), PIRAlarmLampOutput::class.java))
                                        }
                                    }

                                }
                            }
                        }

                        // Must run after the Action loop, since it reads the buzzerIotAction set
                        // there.
                        parseBuzzerParam()

                        // Takes the list object from pirDetectBuss directly, not a copy.
                        detectSchedule = pirDetectBuss.schedule
                        val detectAreas  = pirDetectBuss.detectAreaList

                        // With no areas, detectRegionPoints stays the empty list set by clearData.
                        if(!detectAreas.isEmpty()){
                            detectRegionPoints = detectAreas[0].regionPoints
                        }

                    }
                    // Cleared before notifying, so a later initDetect or onDestroy does not send
                    // this finished caller an error.
                    initCallback = null
                    callback?.onSuccess()
                }, {
                    // Any failure of the request reaches the caller as ERR, not as its own code.
                    initCallback = null
                    callback?.onError(ErrorEnum.ERR.intValue())
                })
    }

    suspend fun initDetectKT() : Int{
        // Resumes with SUCCESS's int value, or with the code given to onError. A new initDetect
        // call made before the answer makes this coroutine resume with ERR. Nothing here disposes
        // the request when the coroutine is cancelled.
        return suspendCancellableCoroutine {
            initDetect(object : IResultCallback{
                override fun onError(errorCode: Int) {
                    it.resume(errorCode)
                }

                override fun onSuccess() {
                    it.resume(ErrorEnum.SUCCESS.intValue())
                }

            })
        }
    }

    private fun parseBuzzerParam() {
        // The cast expects output to be a PIRBuzzerOutput or null, which holds for the actions
        // built in initDetect and saveBuzzerInfo.
        if (buzzerIotAction != null) {
            supportBuzzer = true
            val buzzer = buzzerIotAction?.output as PIRBuzzerOutput?
            buzzer?.let {
                // A ctrlType of "1" turns the switch on. loopCnt must be a decimal string because
                // toInt throws otherwise; for example, "3" gives 3.
                buzzerSwitch = it.ctrlType == "1"
                buzzerLoopCnt = it.loopCnt.toInt()
                buzzerSoundName = it.soundName
            }

        }
    }

    private fun setDeviceGeneralModel(list: List<DeviceIotCommand>, callback: IResultCallback?) {
        // Every save goes through here to the INNER_PIR module of deviceId; since the field keeps
        // only the newest request, the composite is what lets onDestroy reach older ones.
        saveDisposable =
            paasNetManager.setDeviceGeneralModel(deviceId,
                AIIoTTypeEnum.INNER_PIR.intValue(), 0, list,
                object : IResultCallback {
                    override fun onError(errorCode: Int) {
                        // Errors are forwarded on whatever thread the manager calls back on, while
                        // success goes through the Main dispatcher.
                        callback?.onError(errorCode)
                    }

                    override fun onSuccess() {
                        // 切回主线程回调
                        CoroutineScope(Dispatchers.Main).delay {
                            callback?.onSuccess()
                        }
                    }
                })
        saveDisposable?.let { saveDisposables.add(it) }
    }

    /**
     * 是否是全天
     */
    fun scheduleAllDay(): Boolean {
        // True only when a first entry exists, is all-day and is open. An empty list, or a first
        // entry that is all-day but closed, gives false, and entries after the first are never
        // checked.
        return if (detectSchedule.isEmpty() || !detectSchedule[0].isAllDay()) {
            false
        } else
            detectSchedule[0].isOpen()
    }

    fun onDestroy() {
        // Matches initDetect's handling: the pending load is dropped and its caller gets ERR.
        // clear on the composite disposes every tracked save and leaves the helper usable
        // afterwards.
        if (initDisposable != null && !initDisposable!!.isDisposed) {
            initDisposable?.dispose()
            initCallback?.onError(ErrorEnum.ERR.intValue())
        }
        if (saveDisposable != null && !saveDisposable!!.isDisposed) {
            saveDisposable?.dispose()
        }
        saveDisposables.clear()
    }

    /**
     * AI追踪开关
     */
    fun saveAITraceOpenFlag(openFlag: Boolean, callback: IResultCallback?) {
        val list = ArrayList<DeviceIotCommand>()
        // true sends "1" and false sends "0"; aiTraceSwitch changes only after success.
        list.add(DeviceIotCommand("Trace", if (openFlag) "1" else "0"))
        setDeviceGeneralModel(list, object : IResultCallback {
            override fun onSuccess() {
                aiTraceSwitch = openFlag
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }

        })
    }


    /**
     * 保存告警动作设置
     * @param buzzerOn 蜂鸣器开关
     * @param loopCount 蜂鸣器循环次数
     * @param buzzerSoundName 蜂鸣器声音名称
     * @param useEmptySound 是否使用空的声音名称
     *
     */
    fun saveBuzzerInfo(
        buzzerOn: Boolean,
        loopCount: Int,
        buzzerSoundName: String,
        useEmptySound : Boolean,
        callback: IResultCallback?
    ) {

        val list = ArrayList<DeviceIotCommand>()
        // Action is sent as one whole list. The alarm lamp action loaded by initDetect is resent
        // unchanged beside the new buzzer action, and if none was loaded only the buzzer entry
        // goes out.
        val actions = ArrayList<IotAction>()
        // 蜂鸣器
        val buzzerIotAction = IotAction(
            AIIoTTypeEnum.BUZZER.intValue(),
            output = PIRBuzzerOutput(
                if (buzzerOn) "1" else "0", loopCount.toString(),
                if (useEmptySound) "" else buzzerSoundName
            )
        )
        actions.add(buzzerIotAction)

        // 告警灯
        alarmLampIotAction?.let {
            actions.add(it)
        }
        list.add(DeviceIotCommand("Action", actions))
        setDeviceGeneralModel(list, object : IResultCallback {
            override fun onSuccess() {
                // Storing the sent action and parsing it again refreshes supportBuzzer,
                // buzzerSwitch, buzzerLoopCnt and buzzerSoundName from the values just saved.
                this@PirDetectHelper.buzzerIotAction = buzzerIotAction
                parseBuzzerParam()
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    fun saveDetectArea(detectPoints : List<DetectPoint>, callback: IResultCallback?) {
        val areaCallback = object : IResultCallback {
            override fun onSuccess() {
                detectRegionPoints = detectPoints
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        }

        val list = ArrayList<DeviceIotCommand>()
        val mDetectAreaList = ArrayList<DetectArea>()
        // Always one area with id "1". An empty point list sends DetectAreaStatus "0" with an area
        // holding no points, while three points send "1".
        mDetectAreaList.add(DetectArea("1", detectPoints))

        list.add(DeviceIotCommand("DetectAreaStatus", if(detectPoints.isEmpty()) "0" else "1"))
        list.add(DeviceIotCommand("DetectAreaList", mDetectAreaList))
        setDeviceGeneralModel(list,areaCallback)
    }

    /**
     * 保存布防时间
     */
    fun saveDetectDuration(
        detectTimeList: ArrayList<AlarmTimeDuration>,
        callback: IResultCallback?
    ) {
        val list = ArrayList<DeviceIotCommand>()
        list.add(DeviceIotCommand("Schedule", detectTimeList))
        setDeviceGeneralModel(list, object : IResultCallback {
            override fun onSuccess() {
                // Uses clear then addAll on the existing list; passing detectSchedule itself as
                // detectTimeList would leave it empty, because clear runs first.
                detectSchedule.clear()
                detectSchedule.addAll(detectTimeList)
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }

        })
    }

    // 不同布防事件
    fun saveDetectTypeOpenFlag(eventId: Int, openFlag: Boolean, callback: IResultCallback?) {
        val list = ArrayList<DeviceIotCommand>()
        // openFlag is changed on the shared objects before sending, because the full list is the
        // payload. Every entry with this ID is changed, and an unknown ID sends the list
        // unchanged.
        for (reletEvent in mReletEventList) {
            if (reletEvent.eventID == eventId) {
                reletEvent.openFlag = if (openFlag) 1 else 0
            }
        }
        list.add(DeviceIotCommand("ReletEvent", mReletEventList))
        setDeviceGeneralModel(list, object : IResultCallback {
            override fun onSuccess() {
                // The when updates a switch only if an entry with this ID exists.
                for (reletEvent in mReletEventList) {
                    if (reletEvent.eventID == eventId) {
                        reletEvent.openFlag = if (openFlag) 1 else 0
                        when (eventId) {
                            100000 -> otherDetectSwitch = openFlag
                            100001 -> humanDetectSwitch = openFlag
                            102900 -> petDetectSwitch = openFlag
                            108300 -> carDetectSwitch = openFlag
                            108600 -> nonMotorDetectSwitch = openFlag
                        }
                    }
                }
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                for (reletEvent in mReletEventList) {
                    if (reletEvent.eventID == eventId) {
                        // Sets each matching entry to the opposite of openFlag; for example, a
                        // failed request to enable leaves openFlag at 0.
                        reletEvent.openFlag = if (!openFlag) 1 else 0
                    }
                }
                callback?.onError(errorCode)
            }
        })
    }

    /**
     * 唤醒间隔
     *
     * @param interval
     * @param callback
     */
    fun saveInterval(interval: Int, callback: IResultCallback?) {
        val list = ArrayList<DeviceIotCommand>()
        // Sent as a decimal string, so 30 becomes "30".
        list.add(DeviceIotCommand("Interval", "" + interval))
        setDeviceGeneralModel(list, object : IResultCallback {
            override fun onSuccess() {
                awakeInterval = interval
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }

        })
    }

    /**
     * 功能开关
     *
     * @param status
     * @param callback
     */
    fun saveStatus(status: Boolean, callback: IResultCallback?) {
        val list = ArrayList<DeviceIotCommand>()
        // Uses the same Status field that initDetect reads into pirDetectOpenFlag, where 1 means
        // on.
        list.add(DeviceIotCommand("Status", if (status) "1" else "0"))
        setDeviceGeneralModel(list, object : IResultCallback {
            override fun onSuccess() {
                pirDetectOpenFlag = status
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }

        })
    }

    fun updateDetectSchedule(timeDurationList: List<AlarmTimeDuration>) {
        // Local only, with no request. It uses the same in-place replacement as
        // saveDetectDuration, so it also changes pirDetectBuss.schedule while the two share a
        // list.
        detectSchedule.clear()
        detectSchedule.addAll(timeDurationList)
    }
}
