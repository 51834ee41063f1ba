/*
 * Reads and changes one device's pet-feeder settings through PaasNetManager and keeps a local copy
 * in public fields. initDetect clears that copy, asks the server for the feeder model and, if an
 * entry is found, fills the fields from its JSON. Each setter sends one command and updates its
 * matching field only after the server reports success. ctrlManualFeeding triggers a feed without
 * touching local state. Request subscriptions are held so that onDestroy can dispose them.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hm.pass.bean.DeviceIotCommand
import com.hm.pass.bean.DeviceIotParam
import com.hm.pass.bean.IotModule
import com.hm.pass.net.PaasNetManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class PetFeederHelper(private val deviceId: String) {

    /**
     * Set only when initDetect finds a pet-feeder entry; clearData does not reset it.
     */
    var petFeederInnerIot: InnerIoTBean? = null
    var petFeederBuss = PetFeederBuss()
    /**
     * Module index 0, matching the index 0 passed to every save and control call.
     */
    private val petFeederIotModule = IotModule(AIIoTTypeEnum.AIIOT_TYPE_PET_FEEDER.intValue(), 0)
    private val paasNetManager = PaasNetManager()
    /**
     * True only after initDetect has found a pet-feeder entry; clearData resets it.
     */
    var supportPetFeeder = false
        private set
    var autoFeedSwitch = false
    var feedSpeed = 1
    var feedScheduleList = arrayListOf<PetFeedSchedule>()

    /**
     * Sends "1" or "0"; a failed call leaves autoFeedSwitch unchanged.
     */
    fun setAutoFeedSwitch(checked: Boolean, callback: IResultCallback?) {
        val deviceIotCommand = arrayListOf<DeviceIotCommand>()
        deviceIotCommand.add(DeviceIotCommand("AutoFeedSwitch", if (checked) "1" else "0"))
        setDeviceGeneralModel(deviceIotCommand, object : IResultCallback {
            override fun onSuccess() {
                autoFeedSwitch = checked
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    /**
     * The list object itself is the command value; on success the local list's contents are
     * replaced in place.
     */
    fun setFeedScheduleList(scheduleList: List<PetFeedSchedule>, callback: IResultCallback?) {
        val deviceIotCommand = arrayListOf<DeviceIotCommand>()
        deviceIotCommand.add(DeviceIotCommand("FeedSchedule", scheduleList))
        setDeviceGeneralModel(deviceIotCommand, object : IResultCallback {
            override fun onSuccess() {
                feedScheduleList.clear()
                feedScheduleList.addAll(scheduleList)
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    /**
     * The speed is sent as a decimal string, so 3 becomes "3".
     */
    fun setFeedSpeed(feedSpeedValue: Int, callback: IResultCallback?) {
        val deviceIotCommand = arrayListOf<DeviceIotCommand>()
        deviceIotCommand.add(DeviceIotCommand("FeedSpeed", feedSpeedValue.toString()))
        setDeviceGeneralModel(deviceIotCommand, object : IResultCallback {
            override fun onSuccess() {
                feedSpeed = feedSpeedValue
                callback?.onSuccess()
            }

            override fun onError(errorCode: Int) {
                callback?.onError(errorCode)
            }
        })
    }

    /**
     * Resets the detection results only; petFeederInnerIot and petFeederBuss keep their previous
     * values.
     */
    private fun clearData() {
        supportPetFeeder = false
        autoFeedSwitch = false
        feedSpeed = 1
        feedScheduleList.clear()
    }

    private var initDisposable: Disposable? = null
    /**
     * State is cleared first, so fields read as defaults until the response arrives.
     */
    fun initDetect(callback: IResultCallback? = null) {
        clearData()
        // Cancels a still-running detection so that its result cannot overwrite this one.
        if (initDisposable != null && !initDisposable!!.isDisposed) {
            initDisposable?.dispose()
        }
        val detectedList = arrayListOf<IotModule>()
        detectedList.add(petFeederIotModule)
        // The callback reports success even when no entry matches, leaving the cleared defaults in
        // place.
        initDisposable = paasNetManager.getDeviceModel(deviceId, detectedList, { innerIotList ->
            for (innerIoTBean in innerIotList) {
                if (innerIoTBean.getIoTType() == AIIoTTypeEnum.AIIOT_TYPE_PET_FEEDER) {
                    petFeederInnerIot = innerIoTBean
                    petFeederBuss = Gson().fromJson(innerIoTBean.getBuss(), PetFeederBuss::class.java)
                    JsonParser().parse(innerIoTBean.getBuss()).asJsonObject
                    supportPetFeeder = true
                    // Any value other than 1, such as 0 or 2, reads as off.
                    autoFeedSwitch = petFeederBuss.AutoFeedSwitch == 1
                    feedSpeed = petFeederBuss.FeedSpeed
                    // Shares the parsed list instead of copying it, so later edits to
                    // feedScheduleList also show in petFeederBuss.FeedSchedule.
                    feedScheduleList = petFeederBuss.FeedSchedule
                    // Only the first pet-feeder entry is used.
                    break
                }
            }
            callback?.onSuccess()
        }, {
            // Every failure is reported as the generic ERR code.
            callback?.onError(ErrorEnum.ERR.intValue())
        })
    }

    /**
     * Manual-feeding requests are not held, so they are not disposed here.
     */
    fun onDestroy() {
        if (initDisposable != null && !initDisposable!!.isDisposed) {
            initDisposable?.dispose()
        }
        if (saveDisposable != null && !saveDisposable!!.isDisposed) {
            saveDisposable?.dispose()
        }
        // clear() disposes all tracked saves and leaves the container usable.
        saveDisposables.clear()
    }

    private var saveDisposable: Disposable? = null
    private val saveDisposables = CompositeDisposable()
    /**
     * saveDisposable keeps only the newest request.
     */
    private fun setDeviceGeneralModel(deviceIotCommand: List<DeviceIotCommand>, callBack: IResultCallback) {
        // Every save subscription is tracked, so onDestroy can dispose all of them.
        saveDisposable = paasNetManager.setDeviceGeneralModel(
            deviceId, AIIoTTypeEnum.AIIOT_TYPE_PET_FEEDER.intValue(), 0, deviceIotCommand, callBack
        )
        saveDisposable?.let { saveDisposables.add(it) }
    }

    /**
     * Sends a PetFeed control with CtrlType 1 and the given amount.
     */
    fun ctrlManualFeeding(feedVolume: Int, callback: IResultCallback) {
        paasNetManager.generalCmdCtrlDevice(
            deviceId,
            AIIoTTypeEnum.AIIOT_TYPE_PET_FEEDER.intValue(),
            0,
            DeviceIotParam("PetFeed", hashMapOf<String, Any>(Pair("CtrlType", 1), Pair("FeedVolume", feedVolume))),
            object : IResultCallback {
                override fun onSuccess() {
                    callback.onSuccess()
                }

                override fun onError(errorCode: Int) {
                    // The received error code is replaced by the generic ERR code.
                    callback.onError(ErrorEnum.ERR.intValue())
                }
            })
    }
}
