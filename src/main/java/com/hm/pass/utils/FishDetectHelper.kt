/*
 * Loads and edits the fish-detection settings of one device through PaasNetManager. initDetect
 * resets every cached field, fetches the device model for the fish IoT module, and parses its buss
 * JSON into FishDetectBuss and the derived fields. It then reports through the callback, and
 * initDetectKT wraps that flow as a suspend call that returns a code. Each save method sends a
 * list of named DeviceIotCommand entries and changes the matching cached field only in onSuccess,
 * so a failed save keeps the old value. Request handles are kept so that a reload or onDestroy can
 * dispose them.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hm.pass.bean.DetectArea
import com.hm.pass.bean.DetectPoint
import com.hm.pass.bean.DeviceIotCommand
import com.hm.pass.bean.IotModule
import com.hm.pass.net.PaasNetManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class FishDetectHelper(private val deviceId: String) {

    /**
     * Requested in initDetect with second argument 0, the same value setDeviceGeneralModel sends
     * with the fish type.
     */
    private val fishIotModule = IotModule(AIIoTTypeEnum.AIIOT_TYPE_FISH.intValue(), 0)

    private var initDisposable: Disposable? = null

    private var saveDisposable: Disposable? = null
    private val saveDisposables = CompositeDisposable()
    /**
     * Continuation of the initDetectKT call still in flight; a newer initDetect resumes it with
     * ERR because its request has just been disposed.
     */
    private var pendingInitContinuation: CancellableContinuation<Int>? = null
    private val paasNetManager = PaasNetManager()

    var fishInnerIot: InnerIoTBean? = null

    /**
     * 是否支持智能侦测
     */
    var supportFishDetect: Boolean = false
        private set

    var fishDetectBuss = FishDetectBuss()

    var fishDetectOpenFlag: Boolean = false
        private set

    /**
     * 是否支持告警高亮开关
     */
    var supportHighlightStatus: Boolean = false

    /**
     * 告警框是否高亮 默认 false
     */
    var highlightStatus: Boolean = false
        private set

    /**
     * -1 means not loaded; clearData restores it and initDetect overwrites it with the device's
     * Sensitive value.
     */
    var fishSensitivity: Int = -1

    fun getFishSensitivityLevel(): Sensitivity = Sensitivity.valueOfInt(fishSensitivity)

    /**
     * Changes only the local cache; unlike saveSensitivity, nothing is sent to the device.
     */
    fun setFishSensitivity(level: Sensitivity) {
        fishSensitivity = level.intValue()
    }

    fun saveSensitivity(sensitivity: Sensitivity, callback: IResultCallback?) {
        saveSensitivity(sensitivity.intValue(), callback)
    }

    /**
     * Sends a single "Sensitive" command; fishSensitivity changes only after the device accepts
     * it.
     */
    fun saveSensitivity(sensitivity: Int, resultCallback: IResultCallback?) {
        val list = mutableListOf<DeviceIotCommand>()
        list.add(DeviceIotCommand("Sensitive", sensitivity))
        setDeviceGeneralModel(list, object : IResultCallback {
            override fun onSuccess() {
                this@FishDetectHelper.fishSensitivity = sensitivity
                resultCallback?.onSuccess()
            }

            override fun onError(code: Int) {
                resultCallback?.onError(code)
            }

        })
    }

    var fishSpecies: Int = 0
        // 根据鱼种设置适宜水温范围
        private set(value) {
            // Species 1 yields 18–22 °C and 2 yields 24–28 °C; any other value, including the 0
            // from clearData, yields 0–0.
            when (value) {
                1 -> {
                    minWaterTemperature = 18
                    maxWaterTemperature = 22
                }
                2 -> {
                    minWaterTemperature = 24
                    maxWaterTemperature = 28
                }
                else -> {
                    minWaterTemperature = 0
                    maxWaterTemperature = 0
                }
            }
            field = value
        }

    /**
     * 水温范围的最大值 摄氏度
     */
    private var maxWaterTemperature = 0

    /**
     * 水温范围的最小值 摄氏度
     */
    private var minWaterTemperature = 0

    /**
     * 1 is the default; initDetect accepts only 1 or 2 from the device and falls back to 1.
     */
    var showUnit = 1
        private set

    /**
     * clearData resets this to true, and initDetect never changes it.
     */
    var supportDetectArea = true
        private set

    var detectRegionPoints = listOf<DetectPoint>()
        private set

    /**
     * Mutable so saveFeedDuration can refill it in place; initDetect replaces it with the list
     * from FishDetectBuss.
     */
    var detectSchedule = mutableListOf<FeedTimeDuration>()
        private set

    /**
     * Keeps values from an earlier load from surviving a load whose buss lacks those keys; setting
     * fishSpecies to 0 also zeroes the water temperature range through its setter.
     */
    private fun clearData() {
        fishInnerIot = null
        supportFishDetect = false
        fishDetectBuss = FishDetectBuss()
        fishDetectOpenFlag = false
        highlightStatus = false
        fishSensitivity = -1
        fishSpecies = 0
        showUnit = 1
        supportDetectArea = true
        supportHighlightStatus = false
        detectRegionPoints = listOf()
        detectSchedule = mutableListOf()
    }

    fun initDetect(callback: IResultCallback? = null) {
        clearData()
        // Disposes the previous load so its late result cannot overwrite the freshly cleared
        // fields.
        if (null != initDisposable && !initDisposable!!.isDisposed) initDisposable?.dispose()
        pendingInitContinuation?.let {
            pendingInitContinuation = null
            if (it.isActive) it.resume(ErrorEnum.ERR.intValue())
        }
        initDisposable = paasNetManager.getDeviceModel(
            deviceId,
            mutableListOf(fishIotModule),
            { dataList ->
                var hasIot = false
                var bussObject: JsonObject? = null
                // Only the first entry of the fish type is used; the loop breaks on it.
                for (fishIot in dataList) {
                    if (fishIot.ioTType == AIIoTTypeEnum.AIIOT_TYPE_FISH) {
                        fishInnerIot = fishIot
                        // The buss text is parsed twice: Gson gives typed values, and the
                        // JsonParser tree shows whether a key is present at all, which the typed
                        // object cannot distinguish from a default.
                        fishDetectBuss = Gson().fromJson(fishIot.buss, FishDetectBuss::class.java)
                        bussObject = JsonParser().parse(fishIot.buss).asJsonObject
                        hasIot = true
                        break
                    }
                }
                // If no fish entry came back, the fields keep their cleared defaults, yet the
                // callback still reports success.
                if (hasIot) {
                    // The support flags turn true only when the device's buss contains the key,
                    // whatever its value.
                    if (null != bussObject && bussObject!!.has("FishStatus")) {
                        supportFishDetect = true
                        fishDetectOpenFlag = fishDetectBuss.fishStatus == 1
                    }
                    if (null != bussObject && bussObject!!.has("HighlightStatus")) {
                        supportHighlightStatus = true
                        this@FishDetectHelper.highlightStatus =
                            fishDetectBuss.highlightStatus == 1
                    }
                    fishSensitivity = fishDetectBuss.sensitive
                    // Example: fishSpecies 0 with defFishSpecies 2 gives 2 (24–28 °C); if both are
                    // ≤ 0 the species becomes 0.
                    fishSpecies =
                        if (fishDetectBuss.fishSpecies <= 0) {
                            if (fishDetectBuss.defFishSpecies <= 0) 0 else fishDetectBuss.defFishSpecies
                        } else {
                            fishDetectBuss.fishSpecies
                        }
                    showUnit =
                        if (fishDetectBuss.showUnit == 1 || fishDetectBuss.showUnit == 2) {
                            fishDetectBuss.showUnit
                        } else {
                            1
                        }
                    val sensorList = fishDetectBuss.detectAreaList //侦测区域
                    // Only the first area's points are kept; an empty list leaves the empty list
                    // set by clearData.
                    if (sensorList.isNotEmpty()) {
                        detectRegionPoints = sensorList[0].regionPoints
                    }
                    detectSchedule = fishDetectBuss.feedSchedule
                }
                callback?.onSuccess()
            }, { callback?.onError(ErrorEnum.ERR.intValue()) })
    }

    /**
     * Disposes the load and every save added to saveDisposables, since CompositeDisposable.clear
     * disposes its members.
     */
    fun onDestroy() {
        if (null != initDisposable && !initDisposable!!.isDisposed) initDisposable?.dispose()
        if (null != saveDisposable && !saveDisposable!!.isDisposed) saveDisposable?.dispose()
        saveDisposables.clear()
    }

    /**
     * Returns ErrorEnum.SUCCESS's int on success, or the code passed to onError on failure.
     */
    suspend fun initDetectKT(): Int = suspendCancellableCoroutine { continuation ->
        initDetect(object : IResultCallback {
            override fun onError(code: Int) {
                continuation.resume(code)
            }

            override fun onSuccess() {
                continuation.resume(ErrorEnum.SUCCESS.intValue())
            }

        })
        // Stored only if the callback has not already resumed, so a later initDetect never resumes
        // an already finished continuation.
        if (continuation.isActive) pendingInitContinuation = continuation
    }

    private fun setDeviceGeneralModel(list: List<DeviceIotCommand>, callback: IResultCallback?) {
        // Each save replaces this handle and is also kept in saveDisposables for onDestroy.
        saveDisposable = paasNetManager.setDeviceGeneralModel(
            deviceId,
            AIIoTTypeEnum.AIIOT_TYPE_FISH.intValue(),
            0,
            list,
            callback
        )
        // The composite also keeps earlier saves that saveDisposable no longer references.
        saveDisposable?.let { saveDisposables.add(it) }
    }

    fun saveDetectArea(detectPoints: List<DetectPoint>, resultCallback: IResultCallback?) {
        val list = mutableListOf<DeviceIotCommand>()
        val areaList = mutableListOf<DetectArea>()
        // One area with id "1" is always sent, even with no points; DetectAreaStatus is "0" for an
        // empty list and "1" otherwise.
        areaList.add(DetectArea("1", detectPoints))
        list.add(DeviceIotCommand("DetectAreaStatus", if (detectPoints.isEmpty()) "0" else "1"))
        list.add(DeviceIotCommand("DetectAreaList", areaList))
        setDeviceGeneralModel(list, object : IResultCallback {
            override fun onSuccess() {
                this@FishDetectHelper.detectRegionPoints = detectPoints
                resultCallback?.onSuccess()
            }

            override fun onError(code: Int) {
                resultCallback?.onError(code)
            }

        })
    }

    fun saveFeedDuration(
        detectTimeList: ArrayList<FeedTimeDuration>,
        resultCallback: IResultCallback?
    ) {
        val list = mutableListOf<DeviceIotCommand>()
        list.add(DeviceIotCommand("FeedSchedule", detectTimeList))
        setDeviceGeneralModel(list, object : IResultCallback {

            override fun onSuccess() {
                // Refills the existing list rather than replacing it, so references already held
                // to detectSchedule see the new entries.
                this@FishDetectHelper.detectSchedule.clear()
                detectSchedule.addAll(detectTimeList)
                resultCallback?.onSuccess()
            }

            override fun onError(code: Int) {
                resultCallback?.onError(code)
            }

        })
    }

    fun saveFishSpecies(fishSpecies: Int, resultCallback: IResultCallback?) {
        val list = mutableListOf<DeviceIotCommand>()
        list.add(DeviceIotCommand("FishSpecies", fishSpecies))
        setDeviceGeneralModel(list, object : IResultCallback {

            override fun onSuccess() {
                // Going through the fishSpecies setter also updates the water temperature range.
                this@FishDetectHelper.fishSpecies = fishSpecies
                resultCallback?.onSuccess()
            }

            override fun onError(code: Int) {
                resultCallback?.onError(code)
            }

        })
    }

    /**
     * 保存告警高亮开关
     */
    fun saveHighlightStatus(status: Boolean, resultCallback: IResultCallback?) {
        val list = mutableListOf<DeviceIotCommand>()
        // The flag is sent as the string "1" or "0", whereas Sensitive, FishSpecies and ShowUnit
        // are sent as ints.
        list.add(DeviceIotCommand("HighlightStatus", if (status) "1" else "0"))
        setDeviceGeneralModel(list, object : IResultCallback {

            override fun onSuccess() {
                this@FishDetectHelper.highlightStatus = status
                resultCallback?.onSuccess()
            }

            override fun onError(code: Int) {
                resultCallback?.onError(code)
            }

        })
    }

    /**
     * Unlike initDetect, this path does not restrict the value to 1 or 2 before sending or caching
     * it.
     */
    fun saveShowUnit(showUnit: Int, resultCallback: IResultCallback?) {
        val list = mutableListOf<DeviceIotCommand>()
        list.add(DeviceIotCommand("ShowUnit", showUnit))
        setDeviceGeneralModel(list, object : IResultCallback {

            override fun onSuccess() {
                this@FishDetectHelper.showUnit = showUnit
                resultCallback?.onSuccess()
            }

            override fun onError(code: Int) {
                resultCallback?.onError(code)
            }

        })
    }

    fun saveStatus(status: Boolean, resultCallback: IResultCallback?) {
        val list = mutableListOf<DeviceIotCommand>()
        // Updates only fishDetectOpenFlag; supportFishDetect still comes only from the last load.
        list.add(DeviceIotCommand("FishStatus", if (status) "1" else "0"))
        setDeviceGeneralModel(list, object : IResultCallback {

            override fun onSuccess() {
                this@FishDetectHelper.fishDetectOpenFlag = status
                resultCallback?.onSuccess()
            }

            override fun onError(code: Int) {
                resultCallback?.onError(code)
            }

        })
    }
}
