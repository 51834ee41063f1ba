/*
 * Keeps the pet-detection settings of one device as a local snapshot and writes changes back to
 * it. initDetect asks PaasNetManager for the PETS model and parses its Buss JSON twice: once into
 * PetDetectBuss for values, and once as a raw JsonObject to see which keys exist. A support flag
 * is set only when its key is present. Each save method builds DeviceIotCommand entries, sends
 * them through setDeviceGeneralModel, and copies the new value into the matching field only after
 * the device reports success. onDestroy disposes the pending load and every save.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.google.gson.Gson
import com.google.gson.JsonArray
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PetDetectHelper {

    /**
     * Module list sent on load; its AIIoTID is the fallback id for saves when no PETS bean has
     * been loaded.
     */
    private val petIotModule: IotModule = IotModule(AIIoTTypeEnum.PETS.intValue(), 0)

    private val deviceId: String

    private val paasNetManager: PaasNetManager

    /**
     * True only after a load returned a PETS bean; the other support flags and values are filled
     * in only in that case.
     */
    var supportPetDetect: Boolean = false
        private set

    var petInnerIot: InnerIoTBean? = null
        private set

    /**
     * Replaced by the parsed Buss on each successful load and reset to a fresh PetDetectBuss by
     * clearData.
     */
    var petDetectBuss: PetDetectBuss = PetDetectBuss()
        private set

    var petDetectSwitch: Boolean = false
        private set

    /**
     * 是否支持目标敏感度
     */
    var supportSensitivity: Boolean = false
        private set

    /**
     * 敏感度，-1 表示未获取
     */
    var petSensitivity: Int = -1

    /**
     * 是否支持移动侦测唤醒间隔配置
     */
    var supportAwakeInterval: Boolean = false
        private set

    /**
     * 移动侦测唤醒间隔
     */
    var awakeInterval: Int = 0
        private set

    /**
     * 是否支持追踪开关
     */
    var supportAITrace: Boolean = false
        private set

    var aiTraceSwitch: Boolean = false
        private set

    /**
     * 侦测时间段
     */
    var detectSchedule: MutableList<AlarmTimeDuration> = mutableListOf()
        private set

    /**
     * 是否支持检测区域
     */
    var supportDetectArea: Boolean = false
        private set

    /**
     * After a load this holds only the points of the first detect area; after saveDetectArea it is
     * the caller's own list.
     */
    var detectRegionPoints: List<DetectPoint> = mutableListOf()
        private set

    /**
     *  蜂鸣器联动动作
     */
    var buzzerIotAction: IotAction? = null
        private set

    var supportBuzzer: Boolean = false
        private set

    var buzzerSwitch: Boolean = false
        private set

    /**
     *  蜂鸣器提示声音
     */
    var buzzerSoundName: String = ""
        private set

    /**
     * Also the fallback when the device's loop count string is not an integer.
     */
    var buzzerLoopCnt: Int = 1
        private set

    /**
     * Tracks the one pending load and its caller so that a newer initDetect can cancel it and
     * report ERR to that caller.
     */
    private var initDisposable: Disposable? = null

    private var initCallback: IResultCallback? = null

    /**
     * Latest save only; saveDisposables keeps every save so onDestroy can dispose them all.
     */
    private var saveDisposable: Disposable? = null
    private val saveDisposables = CompositeDisposable()

    /**
     * Builds its own PaasNetManager per helper; the resets repeat the field initializers.
     */
    constructor(deviceId: String) {
        this.deviceId = deviceId
        paasNetManager = PaasNetManager()
        petDetectBuss = PetDetectBuss()
        petSensitivity = -1
        detectSchedule = mutableListOf()
        detectRegionPoints = mutableListOf()
        buzzerSoundName = ""
        buzzerLoopCnt = 1
    }

    /**
     * Restores every field to its default, so a device whose model has no PETS bean ends with all
     * support flags false. Runs at the start of each load, so readers see defaults while the
     * request is pending.
     */
    private fun clearData() {
        supportPetDetect = false
        petInnerIot = null
        petDetectBuss = PetDetectBuss()
        petDetectSwitch = false
        supportSensitivity = false
        petSensitivity = -1

        supportAwakeInterval = false
        awakeInterval = 0
        supportAITrace = false
        aiTraceSwitch = false
        detectSchedule = mutableListOf()
        supportDetectArea = false
        detectRegionPoints = mutableListOf()

        buzzerIotAction = null
        supportBuzzer = false
        buzzerSwitch = false
        buzzerSoundName = ""
        buzzerLoopCnt = 1
    }

    //时间段未带 OpenFlag 时视为开启
    private fun normalizeScheduleOpenFlag(scheduleArray: JsonArray?) {
        if (scheduleArray == null) return
        // Stops at the shorter list, e.g. 3 JSON items and 2 parsed entries check indexes 0 and 1
        // only.
        val lastIndex = minOf(scheduleArray.size(), detectSchedule.size)
        for (index in 0 until lastIndex) {
            val item = scheduleArray[index].asJsonObject
            // Reads the raw JSON because the parsed entry alone does not show whether the key was
            // present.
            if (item.has("OpenFlag").not()) {
                detectSchedule[index].openFlag = 1
            }
        }
    }

    /**
     * Converts the stored int back to the enum; the result while it is still -1 depends on
     * Sensitivity.valueOfInt.
     */
    fun getPetSensitivityLevel(): Sensitivity {
        return Sensitivity.valueOfInt(petSensitivity)
    }

    /**
     * Changes the local value only; saveSensitivity is what sends it to the device.
     */
    fun setPetSensitivity(level: Sensitivity) {
        this.petSensitivity = level.intValue()
    }

    fun initDetect(callback: IResultCallback? = null) {
        clearData()
        // Drop a pending load so an older response cannot overwrite the newer one. Its caller is
        // told the load failed.
        if (initDisposable?.isDisposed == false) {
            initDisposable?.dispose()
            initCallback?.onError(ErrorEnum.ERR.intValue())
        }
        // Kept so a later initDetect can fail this caller if the load is superseded.
        initCallback = callback
        initDisposable = paasNetManager.getDeviceModel(deviceId, mutableListOf(petIotModule), { iotList ->
            //获取到宠物侦测属性
            var properties: JsonObject? = null
            for (bean in iotList) {
                // Only the first PETS bean is used; the loop stops there.
                if (bean.getIoTType() == AIIoTTypeEnum.PETS) {
                    supportPetDetect = true
                    petInnerIot = bean
                    petDetectBuss = Gson().fromJson(bean.getBuss(), PetDetectBuss::class.java)
                    // Parsed again as raw JSON because support is decided by whether a key exists,
                    // not by the field's value.
                    properties = JsonParser().parse(bean.getBuss()).asJsonObject
                    break
                }
            }
            if (supportPetDetect) {
                // Status 1 means on; any other value counts as off.
                petDetectSwitch = petDetectBuss.status == 1
                if (properties?.has("Sensitive") == true) {
                    supportSensitivity = true
                    petSensitivity = petDetectBuss.sensitive
                }
                if (properties?.has("Interval") == true) {
                    supportAwakeInterval = true
                    awakeInterval = petDetectBuss.interval
                }
                if (properties?.has("TraceStatus") == true) {
                    supportAITrace = true
                    aiTraceSwitch = petDetectBuss.traceStatus == 1
                }
                if (properties?.has("Schedule") == true) {
                    // Takes the same list object as petDetectBuss.schedule, so later clear/addAll
                    // on detectSchedule change that list too.
                    detectSchedule = petDetectBuss.schedule
                    normalizeScheduleOpenFlag(properties.getAsJsonArray("Schedule"))
                }
                if (properties?.has("DetectAreaStatus") == true) {
                    supportDetectArea = true
                }
                // Read whether or not DetectAreaStatus is present; only the first area's points
                // are kept.
                val detectAreaList = petDetectBuss.detectAreaList
                if (detectAreaList.isNotEmpty()) {
                    detectRegionPoints = detectAreaList[0].regionPoints
                }
                if (properties?.has("Action") == true) {
                    parseAction(properties)
                }
                // Runs even without an Action key; it then does nothing, because clearData set
                // buzzerIotAction to null.
                parseBuzzerParam()
            }
            // Cleared so a later initDetect does not report an error for this finished load; the
            // captured callback is the one called.
            initCallback = null
            if (callback != null) {
                callback.onSuccess()
            }
        }, {
            initCallback = null
            callback?.onError(ErrorEnum.ERR.intValue())
        })
    }

    /**
     * Suspends until the load ends and returns ErrorEnum.SUCCESS's code or the error code; a load
     * superseded by another initDetect resumes with ERR.
     */
    suspend fun initDetectKT(): Int {
        return suspendCancellableCoroutine<Int> { continuation ->
            initDetect(object : IResultCallback{
                override fun onError(errorCode: Int) {
                    continuation.resume(errorCode)
                }

                override fun onSuccess() {
                    continuation.resume(ErrorEnum.SUCCESS.intValue())
                }
            })
        };
    }

    /**
     * Disposes any pending load and every save, so their callbacks no longer fire after the
     * owner is gone.
     */
    fun onDestroy() {
        if (initDisposable?.isDisposed == false) initDisposable?.dispose()
        if (saveDisposable?.isDisposed == false) saveDisposable?.dispose()
        saveDisposables.clear()
    }

    /**
     * Same request as saveStatus.
     */
    fun saveDetectSwitch(isOn: Boolean, callback: IResultCallback?) {
        saveStatus(isOn, callback)
    }

    /**
     * 修改布防撤防状态
     */
    fun saveStatus(status: Boolean, callback: IResultCallback?) {
        val deviceIotCommandList = ArrayList<DeviceIotCommand>()
        // Status goes as the string "1" or "0".
        deviceIotCommandList.add(DeviceIotCommand("Status", if (status) "1" else "0"))
        setDeviceGeneralModel(deviceIotCommandList, object : IResultCallback {
            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }

            override fun onSuccess() {
                // Local state follows the device only after success; on error the old value stays.
                petDetectSwitch = status
                callback?.onSuccess()
            }
        })
    }

    /**
     * 修改唤醒间隔
     */
    fun saveInterval(interval: Int, callback: IResultCallback?) {
        val deviceIotCommandList = ArrayList<DeviceIotCommand>()
        // Interval is sent as a decimal string, e.g. 30 becomes "30".
        deviceIotCommandList.add(DeviceIotCommand("Interval", interval.toString()))
        setDeviceGeneralModel(deviceIotCommandList, object : IResultCallback {
            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }

            override fun onSuccess() {
                awakeInterval = interval
                callback?.onSuccess()
            }
        })
    }

    /**
     * 修改侦测灵敏度
     */
    fun saveSensitivity(sensitivity: Sensitivity, callback: IResultCallback?) {
        // Converts the enum with intValue and sends the int.
        saveSensitivity(sensitivity.intValue(), callback)
    }

    fun saveSensitivity(sensitivity: Int, callback: IResultCallback?) {
        val deviceIotCommandList = ArrayList<DeviceIotCommand>()
        // Unlike Interval and Status, the value is passed as an Int rather than a string.
        deviceIotCommandList.add(DeviceIotCommand("Sensitive", sensitivity))
        setDeviceGeneralModel(deviceIotCommandList, object : IResultCallback {
            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }

            override fun onSuccess() {
                petSensitivity = sensitivity
                callback?.onSuccess()
            }
        })
    }

    /**
     * 修改追踪状态
     */
    fun saveAITraceOpenFlag(openFlag: Boolean, callback: IResultCallback?) {
        val deviceIotCommandList = ArrayList<DeviceIotCommand>()
        deviceIotCommandList.add(DeviceIotCommand("TraceStatus", if (openFlag) "1" else "0"))
        setDeviceGeneralModel(deviceIotCommandList, object : IResultCallback {
            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }

            override fun onSuccess() {
                aiTraceSwitch = openFlag
                callback?.onSuccess()
            }
        })
    }

    /**
     *  修改检测时间段
     */
    fun saveDetectDuration(
        detectTimeList: ArrayList<AlarmTimeDuration>,
        callback: IResultCallback?,
    ) {
        val deviceIotCommandList = ArrayList<DeviceIotCommand>()
        // The whole list is sent as one Schedule value.
        deviceIotCommandList.add(DeviceIotCommand("Schedule", detectTimeList))
        setDeviceGeneralModel(deviceIotCommandList, object : IResultCallback {
            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }

            override fun onSuccess() {
                // Refills the existing list instead of assigning a new one, so holders of the old
                // reference see the change. detectTimeList must not be detectSchedule itself,
                // since clear would empty it before addAll.
                detectSchedule.clear()
                detectSchedule.addAll(detectTimeList)
                callback?.onSuccess()
            }
        })
    }

    /**
     *  修改检测区域
     */
    fun saveDetectArea(detectPoints: MutableList<DetectPoint>, callback: IResultCallback?) {
        val deviceIotCommandList = ArrayList<DeviceIotCommand>()
        val detectAreaList = mutableListOf<DetectArea>()
        // Always one area with id "1".
        detectAreaList.add(DetectArea("1", detectPoints))
        // An empty point list sends status "0" together with an area that has no points; any point
        // sends "1".
        deviceIotCommandList.add(DeviceIotCommand("DetectAreaStatus", if (detectPoints.isEmpty()) "0" else "1"))
        deviceIotCommandList.add(DeviceIotCommand("DetectAreaList", detectAreaList))
        setDeviceGeneralModel(deviceIotCommandList, object : IResultCallback {
            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }

            override fun onSuccess() {
                // Stores the caller's list itself, so later changes to it show here.
                detectRegionPoints = detectPoints
                callback?.onSuccess()
            }
        })
    }

    /**
     * Local only; nothing is sent to the device.
     */
    fun updateDetectSchedule(timeDurationList: List<AlarmTimeDuration>) {
        detectSchedule.clear()
        detectSchedule.addAll(timeDurationList)
    }

    /**
     * Looks only at the first entry: e.g. [all-day open, 08:00–10:00] gives true, and an all-day
     * entry that is closed gives false.
     */
    fun scheduleAllDay(): Boolean {
        if (detectSchedule.isNotEmpty()
            && detectSchedule[0].isAllDay()
        ) {
            return detectSchedule[0].isOpen()
        }
        return false
    }

    /**
     * Entries without AIIoTType or Output are skipped; if several buzzer actions carry Output, the
     * last one wins.
     */
    private fun parseAction(properties: JsonObject) {
        val actionArray = properties.getAsJsonArray("Action")
        for (count in 0 until actionArray.size()) {
            val action = actionArray.get(count).asJsonObject
            if (action.has("AIIoTType") && action.get("AIIoTType")
                    .asInt == AIIoTTypeEnum.BUZZER.intValue()
            ) {
                action.run {
                    val output = get("Output")
                    if (output != null) {
                        buzzerIotAction = IotAction(
                            AIIoTTypeEnum.BUZZER.intValue(), 0,
                            Gson().fromJson(output.asJsonObject.toString(),
                                PIRBuzzerOutput::class.java)
                        )
                    }
                }
            }

        }
    }

    /**
     * supportBuzzer becomes true whenever a buzzer action exists, even if its output is null and
     * the other buzzer fields keep their defaults.
     */
    private fun parseBuzzerParam() {
        buzzerIotAction?.apply {
            supportBuzzer = true
            val output = output as PIRBuzzerOutput?
            if (output != null) {
                // CtrlType "1" means on; any other string counts as off.
                buzzerSwitch = output.ctrlType == "1"
                // E.g. "3" gives 3, and "" or "x" gives 1.
                buzzerLoopCnt = output.loopCnt.toIntOrNull() ?: 1
                buzzerSoundName = output.soundName
            }
        }
    }

    fun saveBuzzerInfo(
        isOn: Boolean,
        loopCnt: Int,
        buzzerSoundName: String,
        emptySound: Boolean,
        callback: IResultCallback?
    ) {
        val deviceIotCommandList = ArrayList<DeviceIotCommand>()
        // With emptySound the sound name is sent as "" whatever buzzerSoundName holds.
        val newBuzzerIotAction = IotAction(
            AIIoTTypeEnum.BUZZER.intValue(), 0,
            PIRBuzzerOutput(
                if (isOn) "1" else "0",
                loopCnt.toString(),
                if (emptySound) "" else buzzerSoundName
            )
        )
        // Action is sent as a list holding only this buzzer action.
        deviceIotCommandList.add(DeviceIotCommand("Action", mutableListOf(newBuzzerIotAction)))
        setDeviceGeneralModel(deviceIotCommandList, object : IResultCallback {
            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }

            override fun onSuccess() {
                buzzerIotAction = newBuzzerIotAction
                // Reparses the action just sent, so the buzzer fields match what was saved.
                parseBuzzerParam()
                callback?.onSuccess()
            }
        })
    }


    private fun setDeviceGeneralModel(
        list: MutableList<DeviceIotCommand>,
        callback: IResultCallback?,
    ) {
        // Each save replaces saveDisposable and is also kept in saveDisposables for onDestroy.
        saveDisposable = paasNetManager.setDeviceGeneralModel(deviceId,
            AIIoTTypeEnum.PETS.intValue(),
            if (petInnerIot != null) petInnerIot!!.getIoTId().toInt() else petIotModule.AIIoTID,
            list, object : IResultCallback {
                override fun onSuccess() {
                    // Success reaches the caller through the delay helper on a Main-dispatcher
                    // scope; errors are passed on directly on the thread the manager calls back
                    // on.
                    CoroutineScope(Dispatchers.Main).delay {
                        callback?.onSuccess()
                    }
                }

                override fun onError(errorCode: Int) {
                    callback?.onError(errorCode)
                }
            })
        // Added to the composite so onDestroy can dispose saves that saveDisposable no longer
        // points at.
        saveDisposable?.let { saveDisposables.add(it) }
    }
}
