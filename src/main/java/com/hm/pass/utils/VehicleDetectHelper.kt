/*
 * Loads and edits the vehicle-detection settings of one device through PaasNetManager. initDetect
 * clears all state, requests the device model for the vehicle-detector module, and reads its buss
 * JSON twice: once as a typed VehicleDetectBuss for the values, and once as a raw JsonObject whose
 * keys decide which features count as supported. Each save method builds DeviceIotCommand entries
 * and sends them through the shared setDeviceGeneralModel. It changes the matching local property
 * only when the request succeeds. Callers should run initDetect before saving, because the save
 * target id comes from the loaded inner IoT, and should call onDestroy to dispose pending
 * requests.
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

/**
 * Holds the last known detector state for deviceId. Most properties have private setters, so only
 * initDetect, clearData and successful saves change them; vehicleSensitivity is the one property
 * callers may assign directly.
 */
class VehicleDetectHelper(private val deviceId: String) {
    private var initDisposable: Disposable? = null
    private var initCallback: IResultCallback? = null
    private var saveDisposable: Disposable? = null
    private val saveDisposables = CompositeDisposable()
    /**
     * Serves as the module filter sent by initDetect, and its AIIoTID is the fallback target id in
     * setDeviceGeneralModel when no inner IoT has been loaded.
     */
    private val vehicleIotModule = IotModule(AIIoTTypeEnum.AIIOT_TYPE_VEHICLE_DETECTOR.intValue(), 0)
    private val paasNetManager = PaasNetManager()

    var supportVehicleDetect = false
        private set
    var vehicleInnerIot: InnerIoTBean? = null
        private set
    var vehicleDetectBuss = VehicleDetectBuss()
        private set
    var vehicleDetectSwitch = false
        private set
    var supportSensitivity = false
        private set
    /**
     * Stays -1 until initDetect finds a "Sensitive" key; getVehicleSensitivityLevel converts
     * whatever value is stored here.
     */
    var vehicleSensitivity = -1
    var supportAwakeInterval = false
        private set
    var awakeInterval = 0
        private set

    /**
     * saveDetectDuration and updateDetectSchedule change this list in place, so a caller holding
     * the reference sees their edits; initDetect and clearData replace it with a new list instead.
     */
    var detectSchedule = mutableListOf<AlarmTimeDuration>()
        private set

    var supportAITrace = false
        private set
    var aiTraceSwitch = false
        private set
    var supportDetectArea = false
        private set
    /**
     * Holds only the points of the first detect area the device reports.
     */
    var detectRegionPoints: List<DetectPoint> = mutableListOf()
        private set
    var buzzerIotAction: IotAction? = null
        private set
    var alarmLampIotAction: IotAction? = null
        private set
    var supportBuzzer = false
        private set
    var buzzerSwitch = false
        private set
    var buzzerSoundName = ""
        private set
    /**
     * These defaults (loop count 1, lamp duration 30) are what callers see when the device reports
     * no buzzer or lamp action; clearData restores the same values.
     */
    var buzzerLoopCnt = 1
        private set
    var supportAlarmLamp =false
        private set
    var alarmLampSwitch = false
        private set
    var alarmLampDuration = 30
        private set

    /**
     * Resets every property to its declared default, so a failed init or a device without a
     * detector leaves no values from an earlier load.
     */
    private fun clearData() {
        supportVehicleDetect = false
        vehicleInnerIot = null
        vehicleDetectBuss = VehicleDetectBuss()
        vehicleDetectSwitch = false
        supportSensitivity = false
        vehicleSensitivity = -1
        supportAwakeInterval = false
        awakeInterval = 0
        detectSchedule = mutableListOf()
        supportAITrace = false
        aiTraceSwitch = false
        supportDetectArea = false
        detectRegionPoints = mutableListOf()
        buzzerIotAction = null
        alarmLampIotAction = null
        supportBuzzer = false
        buzzerSwitch = false
        buzzerSoundName = ""
        buzzerLoopCnt = 1
        supportAlarmLamp = false
        alarmLampSwitch = false
        alarmLampDuration = 30
    }

    /**
     * Always starts from cleared state, so properties read during the request show defaults. Only
     * one init is in flight at a time.
     */
    fun initDetect(callback: IResultCallback?= null) {
        clearData()
        // The earlier init request is disposed so its callback cannot overwrite the state from
        // this one; its caller is told with an error instead.
        if (initDisposable?.isDisposed == false) {
            initDisposable?.dispose()
            initCallback?.onError(ErrorEnum.ERR.intValue())
        }
        initCallback = callback
        val iotModules = mutableListOf<IotModule>()
        iotModules.add(vehicleIotModule)
        initDisposable =
            paasNetManager.getDeviceModel(
                deviceId,
                iotModules,
                { innerIotList ->
                    var bussJsonObj: JsonObject? = null
                    // Stops at the first vehicle-detector entry; later entries and other IoT types
                    // are ignored.
                    for (innerIoTBean in innerIotList) {
                        when (innerIoTBean.getIoTType()) {
                            AIIoTTypeEnum.AIIOT_TYPE_VEHICLE_DETECTOR -> {
                                supportVehicleDetect = true
                                vehicleInnerIot = innerIoTBean
                                // The typed object supplies the values, but it cannot tell a
                                // missing key from a default. The raw object parsed below is used
                                // only to test key presence.
                                vehicleDetectBuss = Gson().fromJson(
                                    innerIoTBean.getBuss(),
                                    VehicleDetectBuss::class.java
                                )
                                val buss = innerIoTBean.getBuss()
                                bussJsonObj = JsonParser().parse(buss).asJsonObject
                                break
                            }
                            else -> {

                            }
                        }
                    }
                    // When no detector entry came back, everything stays cleared, yet the callback
                    // below still reports success; callers should check supportVehicleDetect.
                    if (supportVehicleDetect) {
                        vehicleDetectSwitch = vehicleDetectBuss.status == 1
                        // Example: a buss without "Sensitive" leaves supportSensitivity false and
                        // vehicleSensitivity at -1, whatever default VehicleDetectBuss.sensitive
                        // holds.
                        if (bussJsonObj != null && bussJsonObj.has("Sensitive")) {
                            supportSensitivity = true
                            vehicleSensitivity = vehicleDetectBuss.sensitive
                        }
                        if (bussJsonObj != null && bussJsonObj.has("Interval")) {
                            supportAwakeInterval = true
                            awakeInterval = vehicleDetectBuss.interval
                        }
                        // Schedule has no support flag; its presence only replaces the list and
                        // fills in missing open flags.
                        if (bussJsonObj != null && bussJsonObj.has("Schedule")) {
                            detectSchedule = vehicleDetectBuss.schedule
                            normalizeScheduleOpenFlag(bussJsonObj.getAsJsonArray("Schedule"))
                        }
                        if (bussJsonObj != null && bussJsonObj.has("TraceStatus")) {
                            supportAITrace = true
                            aiTraceSwitch = vehicleDetectBuss.traceStatus == 1
                        }
                        if (bussJsonObj != null && bussJsonObj.has("DetectAreaStatus")) {
                            supportDetectArea = true
                        }
                        // Region points are read whether or not DetectAreaStatus is present, so
                        // detectRegionPoints may be set while supportDetectArea is false.
                        val detectAreaList = vehicleDetectBuss.detectAreaList
                        if (detectAreaList.isNotEmpty()) {
                            detectRegionPoints = detectAreaList[0].regionPoints
                        }
                        if (bussJsonObj != null && bussJsonObj.has("Action")) {
                            parseAction(bussJsonObj)
                        }
                        // These run even without an "Action" key; they then do nothing, because
                        // clearData left both actions null.
                        parseBuzzerParam()
                        parseAlarmLampParam()
                    }
                    // Clearing initCallback first keeps a later initDetect from also sending an
                    // error to a caller that has already finished.
                    initCallback = null
                    callback?.onSuccess()
                }
            ) {
                initCallback = null
                callback?.onError(ErrorEnum.ERR.intValue())
            }
    }

    /**
     * Suspending wrapper around initDetect. It resumes with ErrorEnum.SUCCESS's int on success, or
     * with the error code on failure, including the ERR sent when a newer initDetect supersedes
     * this one.
     */
    suspend fun initDetectKT(): Int =
        suspendCancellableCoroutine { continuation ->
            initDetect(object : IResultCallback {
                override fun onError(errorCode: Int) {
                    continuation.resume(errorCode)
                }
                override fun onSuccess() {
                    continuation.resume(ErrorEnum.SUCCESS.intValue())
                }
            })
        }

    /**
     * Sets openFlag to 1 on each schedule entry whose raw JSON has no "OpenFlag" key. Raw and
     * typed lists are paired by index up to the shorter length. Example: raw [{no OpenFlag},
     * {"OpenFlag":0}] sets entry 0 to 1 and leaves entry 1 as parsed.
     */
    private fun normalizeScheduleOpenFlag(scheduleArray: JsonArray?) {
        if (scheduleArray == null) {
            return
        }
        val count = minOf(scheduleArray.size(), detectSchedule.size)
        for (index in 0 until count) {
            val scheduleObj = scheduleArray[index].asJsonObject
            if (!scheduleObj.has("OpenFlag")) {
                detectSchedule[index].openFlag = 1
            }
        }
    }

    /**
     * Entries without "AIIoTType" or "Output" are skipped. If two entries share a type, the later
     * one overwrites the earlier.
     */
    private fun parseAction(totalObj: JsonObject) {
        val actionArray = totalObj.getAsJsonArray("Action")
        val actionArraySize = actionArray.size()
        for (i in 0 until actionArraySize) {
            val actionObj = actionArray[i].asJsonObject
            if (actionObj.has("AIIoTType")) {
                val aiiotType = actionObj.get("AIIoTType").asInt
                when (aiiotType) {
                    AIIoTTypeEnum.BUZZER.intValue() -> {
                        val outputObj = actionObj.get("Output") ?: continue
                        buzzerIotAction = IotAction(
                            AIIoTTypeEnum.BUZZER.intValue(),
                            output = Gson().fromJson(
                                outputObj.asJsonObject.toString(),
                                PIRBuzzerOutput::class.java
                            )
                        )
                    }
                    AIIoTTypeEnum.ALARM_LAMP.intValue() -> {
                        val outputObj = actionObj.get("Output") ?: continue
                        alarmLampIotAction = IotAction(
                            AIIoTTypeEnum.ALARM_LAMP.intValue(),
                            output = Gson().fromJson(
                                outputObj.asJsonObject.toString(),
                                PIRAlarmLampOutput::class.java
                            )
                        )
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * The buzzer output stores ctrlType and loopCnt as strings. Example: loopCnt "3" gives 3, and
     * a non-numeric "x" falls back to 1. supportBuzzer turns true as soon as a buzzer action
     * exists, even when its output is null.
     */
    private fun parseBuzzerParam() {
        buzzerIotAction?.also { iotAction ->
            supportBuzzer = true
            val outPut = iotAction.output as PIRBuzzerOutput?
            if (outPut != null) {
                buzzerSwitch = outPut.ctrlType == "1"
                buzzerLoopCnt = outPut.loopCnt.toIntOrNull() ?: 1
                buzzerSoundName = outPut.soundName
            }
        }
    }

    /**
     * Unlike the buzzer, the lamp output keeps ctrlType as an Int, so it is compared with 1 rather
     * than "1".
     */
    private fun parseAlarmLampParam() {
        alarmLampIotAction?.also { iotAction ->
            supportAlarmLamp = true
            val outPut = iotAction.output as PIRAlarmLampOutput?
            if (outPut != null) {
                alarmLampSwitch = outPut.ctrlType == 1
                alarmLampDuration = outPut.duration
            }
        }
    }

    /**
     * clear() disposes every tracked save and leaves the composite usable, so the helper can still
     * run saves after this call.
     */
    fun onDestroy() {
        if (initDisposable?.isDisposed == false) {
            initDisposable?.dispose()
        }
        if (saveDisposable?.isDisposed == false) {
            saveDisposable?.dispose()
        }
        saveDisposables.clear()
    }

    /**
     * Same as saveStatus: sends "Status" and updates vehicleDetectSwitch on success.
     */
    fun saveDetectSwitch(status: Boolean, callback: IResultCallback?) {
        saveStatus(status, callback)
    }

    fun saveAITraceOpenFlag(openFlag: Boolean, callback: IResultCallback?) {
        // The value is sent as the string "1" or "0", and aiTraceSwitch changes only after the
        // device accepts it.
        val iotList = mutableListOf(
            DeviceIotCommand("TraceStatus", if (openFlag) "1" else "0")
        )
        setDeviceGeneralModel(iotList, object : IResultCallback {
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
     * The "Action" command carries the whole action list, so the current buzzer action is resent
     * with the new lamp action to keep the buzzer setting. Order: buzzer first, then lamp.
     */
    fun saveAlarmLampInfo(onOff: Boolean, duration: Int, callback: IResultCallback?) {
        val iotList = mutableListOf<DeviceIotCommand>()
        val actionList = mutableListOf<IotAction>()
        buzzerIotAction?.also {
            actionList.add(it)
        }
        val newAlarmLampIotAction = IotAction(
            AIIoTTypeEnum.ALARM_LAMP.intValue(),
            output = PIRAlarmLampOutput( if (onOff) 1 else 0, duration)
        )
        actionList.add(newAlarmLampIotAction)
        iotList.add(DeviceIotCommand("Action", actionList))
        setDeviceGeneralModel(iotList, object : IResultCallback {
            override fun onSuccess() {
                alarmLampIotAction = newAlarmLampIotAction
                // Re-parsing sets supportAlarmLamp, alarmLampSwitch and alarmLampDuration from the
                // action that was just saved.
                parseAlarmLampParam()
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    /**
     * The buzzerSoundName parameter shadows the property of the same name; emptySoundName = true
     * sends "" whatever name is passed.
     */
    fun saveBuzzerInfo(
        onOff: Boolean, loopCnt: Int, buzzerSoundName: String, emptySoundName: Boolean,
        callback: IResultCallback?,
    ) {
        val iotList = mutableListOf<DeviceIotCommand>()
        val actionList = mutableListOf<IotAction>()
        val newBuzzerIotAction = IotAction(
            AIIoTTypeEnum.BUZZER.intValue(),
            output = PIRBuzzerOutput(
                if (onOff) "1" else "0",
                loopCnt.toString(),
                if (emptySoundName) "" else buzzerSoundName
            )
        )
        actionList.add(newBuzzerIotAction)
        // Mirrors saveAlarmLampInfo: the existing lamp action is resent after the buzzer so the
        // full Action list stays intact.
        alarmLampIotAction?.also {
            actionList.add(it)
        }
        iotList.add(DeviceIotCommand("Action", actionList))
        setDeviceGeneralModel(iotList, object : IResultCallback {
            override fun onSuccess() {
                buzzerIotAction = newBuzzerIotAction
                parseBuzzerParam()
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    /**
     * Only the first schedule entry counts: the result is true only when that entry covers the
     * whole day and is open. An empty list gives false.
     */
    fun scheduleAllDay(): Boolean {
        if (detectSchedule.isNotEmpty()) {
            val bean = detectSchedule[0]
            if (bean.isAllDay()) {
                return bean.isOpen()
            }
        }
        return false
    }

    /**
     * Changes the local list only; nothing is sent to the device.
     */
    fun updateDetectSchedule(timeDurationList: List<AlarmTimeDuration>) {
        detectSchedule.clear()
        detectSchedule.addAll(timeDurationList)
    }

    /**
     * Always sends one area with id "1". An empty point list turns DetectAreaStatus to "0", but
     * the area is still sent, with no points.
     */
    fun saveDetectArea(detectPoints: List<DetectPoint>, callback: IResultCallback?) {
        val iotList = mutableListOf<DeviceIotCommand>()
        val detectAreaList = mutableListOf<DetectArea>()
        detectAreaList.add(DetectArea("1", detectPoints))
        iotList.add(DeviceIotCommand("DetectAreaStatus", if (detectPoints.isEmpty()) "0" else "1"))
        iotList.add(DeviceIotCommand("DetectAreaList", detectAreaList))
        setDeviceGeneralModel(iotList, object : IResultCallback {
            override fun onSuccess() {
                detectRegionPoints = detectPoints
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    /**
     * The list is sent as given and copied into detectSchedule only after success, keeping the
     * same list object.
     */
    fun saveDetectDuration(detectTimeList: ArrayList<AlarmTimeDuration>, callback: IResultCallback?) {
        val iotList = mutableListOf<DeviceIotCommand>()
        iotList.add(DeviceIotCommand("Schedule", detectTimeList))
        setDeviceGeneralModel(iotList, object : IResultCallback {
            override fun onSuccess() {
                detectSchedule.clear()
                detectSchedule.addAll(detectTimeList)
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    fun saveSensitivity(sensitivity: Sensitivity, callback: IResultCallback?) {
        saveSensitivity(sensitivity.intValue(), callback)
    }

    /**
     * Sensitive is sent as an Int, while Status, Interval and TraceStatus are sent as strings.
     */
    fun saveSensitivity(sensitivity: Int, callback: IResultCallback?) {
        val DeviceIotCommandList = mutableListOf<DeviceIotCommand>()
        DeviceIotCommandList.add(DeviceIotCommand("Sensitive", sensitivity))
        setDeviceGeneralModel(DeviceIotCommandList, object : IResultCallback {
            override fun onSuccess() {
                vehicleSensitivity = sensitivity
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    /**
     * Local only: changes the cached level without contacting the device.
     */
    fun setVehicleSensitivity(level: Sensitivity){
        vehicleSensitivity = level.intValue()
    }

    fun saveInterval(interval: Int, callback: IResultCallback?) {
        val iotList = mutableListOf<DeviceIotCommand>()
        iotList.add(DeviceIotCommand("Interval", interval.toString()))
        setDeviceGeneralModel(iotList, object : IResultCallback {
            override fun onSuccess() {
                awakeInterval = interval
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    fun saveStatus(status: Boolean, callback: IResultCallback?) {
        val iotList = mutableListOf<DeviceIotCommand>()
        iotList.add(DeviceIotCommand("Status", if (status) "1" else "0"))
        setDeviceGeneralModel(iotList, object : IResultCallback {
            override fun onSuccess() {
                vehicleDetectSwitch = status
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    /**
     * All save methods go through here. The target id is the loaded inner IoT's id converted to
     * Int, or vehicleIotModule.AIIoTID before a successful init.
     */
    private fun setDeviceGeneralModel(
        deviceIotCommandList: MutableList<DeviceIotCommand>,
        callback: IResultCallback?
    ) {
        // Each save replaces this handle and is also kept in saveDisposables for onDestroy.
        saveDisposable = paasNetManager.setDeviceGeneralModel(
            deviceId,
            AIIoTTypeEnum.AIIOT_TYPE_VEHICLE_DETECTOR.intValue(),
            vehicleInnerIot?.getIoTId()?.toInt() ?: vehicleIotModule.AIIoTID,
            deviceIotCommandList,
            object : IResultCallback {
                override fun onSuccess() {
                    // Deliver success on the main dispatcher
                    CoroutineScope(Dispatchers.Main).delay {
                        callback?.onSuccess()
                    }
                }

                // Errors are passed on directly, without the switch to the main dispatcher used
                // for success, so they arrive on whatever thread PaasNetManager calls back on.
                override fun onError(errorCode: Int) {
                    callback?.onError(errorCode)
                }
            })
        // The handle is kept in saveDisposables, so saveDisposable holds only the most recent save
        // while onDestroy still disposes the earlier ones.
        saveDisposable?.let { saveDisposables.add(it) }
    }

    /**
     * Converts the stored int, which is -1 before a sensitivity is loaded, to a Sensitivity value.
     */
    fun getVehicleSensitivityLevel(): Sensitivity {
        return Sensitivity.valueOfInt(vehicleSensitivity)
    }
}
