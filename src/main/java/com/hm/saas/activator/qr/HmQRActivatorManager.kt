/*
 * Drives one QR-code device-binding session through a shared singleton. init stores the listener,
 * requests a bind code and registers a push listener for bind results. Once getBindCodeSuccess
 * fires, generateQRCode can embed that code, and startAddDeviceTimeout runs a per-second countdown
 * that also polls the server by bind code. Push results and poll results both end in
 * checkBindDeviceResult, which an atomic flag lets run once per session. A fresh bind leads to
 * creating a family group and adding the device to it. release cancels every pending request and
 * resets the state.
 */
package com.hm.saas.activator.qr

import com.evlevio.smarthome.viewer.api.HMViewerSdk
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum
import com.hm.HmSdk
import com.hm.saas.callback.IBindDeviceListener
import com.hm.saas.callback.ICreateGroupCallback
import com.hm.saas.callback.IGetBindCodeCallback
import com.hm.saas.callback.IQueryDeviceStatusListener
import com.hm.saas.constant.IDTypeEnum
import com.hm.utils.HmLogUtils
import com.hm.utils.startTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 二维码配网设备 需要将自己的热点名称、密码编码为二维码，用摄像头扫描之后，让设备自行联网并且绑定。
 */
class HmQRActivatorManager private constructor() : IHMQRAddManager {

    private val TAG = "HmQRActivatorManager"
    private val userManager = HmSdk.sdkInstance.newUserInfoManager()
    private val groupManager = HmSdk.sdkInstance.newGroupManager()
    private var bindCode = ""
    /**
     * Seconds left in the countdown. It is decremented only inside the main-thread tick and set
     * back to 120 by release.
     */
    private var waitAddDeviceSecond = 120
    /**
     * The polling interval in seconds, used as a modulus in the tick. It must be non-zero.
     */
    var queryDeviceStatus: Int = 60
    // 设备添加回调 目前只有一个回调
    var addDeviceListener: IQRAddDeviceListener? = null
    // 任务列表
    private val taskList = mutableListOf<ITask>()
    /**
     * Kept apart from taskList so that init can cancel a bind-code request that is still pending
     * before it starts a new one.
     */
    private var getBindCodeTask: ITask? = null
    // 绑定结果只处理一次
    private val bindResultHandled = AtomicBoolean(false)

    /**
     * 开始配网超时逻辑
     * @param waitAddDeviceSecond    配网超时时间，秒(s)
     */
    override fun startAddDeviceTimeout(waitAddDeviceSecond: Int, listener: IQRCountDownListener?) {
        // 停止当前的定时任务
        cancelWaitAddDeviceTimeout()
        // Example with 120 seconds and an interval of 60: the first tick leaves 119, and the
        // server is polled at 60 and at 10. At 0 the timer stops and TIME_OUT is reported. No poll
        // happens at 0 because the modulus check requires a value above zero.
        this.waitAddDeviceSecond = waitAddDeviceSecond
        // The timer is cancelled first, so only one timer job is ever stored. Each tick hops to
        // Main, so the counter, the polls and the listener calls all run on the main thread.
        waitAddDeviceTimeoutJob = CoroutineScope(Dispatchers.IO).startTimer(1000L, 1000L) {
            // 每次计时在主线程处理
            CoroutineScope(Dispatchers.Main).launch {
                this@HmQRActivatorManager.waitAddDeviceSecond--
                if ((this@HmQRActivatorManager.waitAddDeviceSecond > 0 && this@HmQRActivatorManager.waitAddDeviceSecond % queryDeviceStatus == 0) || this@HmQRActivatorManager.waitAddDeviceSecond == 10) {
                    queryDeviceByBindCode()
                }
                listener?.addDeviceCountDown(this@HmQRActivatorManager.waitAddDeviceSecond)
                // 超时判断与处理逻辑
                if (this@HmQRActivatorManager.waitAddDeviceSecond == 0) {
                    // The timer is cancelled before the error is reported, so no further tick can
                    // take the counter below zero.
                    cancelWaitAddDeviceTimeout()
                    addDeviceListener?.onError(
                        ErrorEnum.TIME_OUT.intValue(),
                        "The device distribution network times out"
                    )
                }
            }
        }
    }

    private var waitAddDeviceTimeoutJob: Job? = null

    /**
     * 停止定时器。
     */
    internal fun cancelWaitAddDeviceTimeout() {
        waitAddDeviceTimeoutJob?.cancel()
        waitAddDeviceTimeoutJob = null
    }

    /**
     * 通过bindCode获取设备信息
     */
    internal fun queryDeviceByBindCode() {
        HmLogUtils.i(TAG, "4_2. QR queryDeviceByBindCode")
        // The returned task goes into taskList so that release can cancel it.
        HmSdk.sdkInstance.newUserInfoManager().queryDeviceStatusById(
            IDTypeEnum.BIND_CODE,
            bindCode
        ,(object : IQueryDeviceStatusListener {
            override fun getDeviceStatusInfo(
                errorCode: Int,
                deviceId: String,
                deviceStatus: DeviceStatusEnum,
                ownerId: String,
                nickname: String
            ) {
                // An empty deviceId only gets logged, and the countdown keeps going. This lets
                // later polls or a push result still finish the bind.
                if (deviceId.isNotEmpty()) {
                    HmLogUtils.i(
                        TAG,
                        "4_2. QR queryDeviceByBindCode ---> checkBindDeviceResult errorCode = $errorCode deviceId = $deviceId deviceStatus = $deviceStatus ownerId = $ownerId nickName = $nickname"
                    )
                    checkBindDeviceResult(errorCode, deviceId, ownerId, nickname)
                } else HmLogUtils.i(
                    TAG,
                    "4_2. QR queryDeviceByBindCode did = NULL errorCode = $errorCode"
                )
            }

            // A failed poll is reported to the listener, but the countdown is not stopped.
            override fun onError(errorCode: Int) {
                addDeviceListener?.onError(
                    errorCode,
                    "queryDeviceStatusById Error Please refer to the document --> ErrorEnum.java or zj_err.h"
                )
            }
        })).let(taskList::add)
    }

    /**
     * 设备绑定回调
     */
    private val bindDeviceCallback = object : IBindDeviceListener {
        override fun onBindDeviceResult(
            strBindCode: String?,
            userId: String?,
            nickname: String?,
            deviceInfo: String?,
            errorCode: Int
        ) {
            HmLogUtils.e(
                TAG,
                "4_2.QR onBindDeviceResult bindCode: $strBindCode, deviceId: $deviceInfo,errorCode:$errorCode,ownerId:$userId"
            )
            // Push results for any other bind code are ignored. This listener is registered before
            // the code arrives, so it only matches once init has stored the code.
            if (bindCode == strBindCode) {
                if (!deviceInfo.isNullOrEmpty()) {
                    HmLogUtils.i(
                        TAG,
                        "4_2.QR onBindDeviceResult ---> checkBindDeviceResult errorCode = $errorCode deviceId = $deviceInfo ownerId = $userId nickName = $nickname"
                    )
                    checkBindDeviceResult(errorCode, deviceInfo, userId, nickname)
                }
            }
        }
    }

    /**
     * 检查绑定结果
     */
    private fun checkBindDeviceResult(
        errorCode: Int,
        deviceId: String,
        ownerId: String?,
        nickname: String?
    ) {
        // Only the first result of a session gets past this check, even when a push and a poll
        // both deliver one. init and release reset the flag.
        if (!bindResultHandled.compareAndSet(false, true)) return
        // 移除绑定监听
        NativeInternal.getInstance().removeBindDeviceListener(bindDeviceCallback)
        cancelWaitAddDeviceTimeout()
        // The order of these checks decides the outcome. ERR_EXIST or the current user as owner
        // means the user already has the device. Otherwise, DEVICE_IS_IN_GROUP or any other
        // non-empty owner means someone else does. For example, SUCCESS with another user's
        // ownerId gives onAddedByOther. Only SUCCESS with an empty owner reaches checkGroup.
        if (errorCode == ErrorEnum.ERR_EXIST.intValue() || ownerId == HmSdk.sdkInstance
                .newUserInfoManager().userId
        ) {            //这里可以接受通知到界面，执行相关的操作。
            addDeviceListener?.onAddedBySelf(deviceId)
        } else if (errorCode == ErrorEnum.DEVICE_IS_IN_GROUP.intValue() || !ownerId.isNullOrEmpty()) {
            addDeviceListener?.onAddedByOther(deviceId, ownerId, nickname)
        } else if (errorCode == ErrorEnum.SUCCESS.intValue()) {
            checkGroup(deviceId)
        } else {
            addDeviceListener?.onError(
                errorCode,
                "checkBindDeviceResult Error Please refer to the document --> ErrorEnum.java or zj_err.h"
            )
        }
    }

    private fun checkGroup(deviceId: String) {
        groupManager.autoCreateFamilyGroup(object : ICreateGroupCallback {
            override fun onSuccess(parentGid: String?, parentGToken: String?) {
                HmLogUtils.i(
                    TAG,
                    "4_3_1.autoCreateFamilyGroup onSuccess parentGid = $parentGid parentGToken = $parentGToken"
                )
                // A success that comes back without a group ID is reported as GROUPNOTHERE instead
                // of adding the device.
                if (!parentGid.isNullOrEmpty()) deviceAddToGroup(parentGid, deviceId)
                else addDeviceListener?.onError(
                    ErrorEnum.GROUPNOTHERE.intValue(),
                    "checkGroup Error Please refer to the document --> ErrorEnum.java or zj_err.h"
                )
            }

            override fun onError(errorCode: Int) {
                HmLogUtils.i(TAG, "4_3_1.autoCreateFamilyGroup errorCode = $errorCode")
                addDeviceListener?.onError(
                    errorCode,
                    "checkGroup Error Please refer to the document --> ErrorEnum.java or zj_err.h"
                )
            }
        })?.let(taskList::add)
    }

    private fun deviceAddToGroup(groupId: String, deviceId: String) {
        groupManager.addDeviceInGroup(groupId, deviceId, "", object : IResultCallback {
            override fun onSuccess() {
                HmLogUtils.i(TAG, "4_3_3.addDeviceInGroup Success")
                // This is the final success callback of a fresh bind.
                addDeviceListener?.addDeviceToGroupSuccess(deviceId, groupId)
            }

            override fun onError(errorCode: Int) {
                HmLogUtils.i(TAG, "4_3_3.addDeviceInGroup errorCode = $errorCode")
                addDeviceListener?.onError(
                    errorCode,
                    "addDeviceInGroup Error Please refer to the document --> ErrorEnum.java or zj_err.h"
                )
            }
        }).let(taskList::add)
    }

    override fun generateQRCode(
        ssid: String,
        password: String,
        isGroupQr: Boolean,
        isSsidOnly: Boolean
    ): String {
        // The code embedded here is the one init last stored, so this call should follow
        // getBindCodeSuccess.
        return HMGenerateQR.generateQRCode(bindCode, ssid, password, isGroupQr, isSsidOnly)
    }

    override fun init(callback: IQRAddDeviceListener?) {
        addDeviceListener = callback
        // The one-shot flag is reset so the new session can handle its own bind result.
        bindResultHandled.set(false)
        //获取一个bindCode，设备被分配到当前用户。
        HmLogUtils.i(TAG, "1.QR initActivator  readyGetBindCode")
        getBindCodeTask?.cancelRequest()
        getBindCodeTask = null
        getBindCodeTask = userManager.getDeviceBindCode(2, "",
            object : IGetBindCodeCallback {
                override fun onSuccess(strBindCode: String?) {
                    if (!strBindCode.isNullOrEmpty()) {
                        HmLogUtils.i(TAG, "1.QR initActivator getBindCode Success bindCode = $strBindCode")
                        // Stored before the listener is notified, so a generateQRCode call made
                        // from getBindCodeSuccess already sees the new code.
                        bindCode = strBindCode
                        callback?.getBindCodeSuccess()
                    } else {
                        HmLogUtils.i(
                            TAG,
                            "1.QR initActivator getBindCode Success but bindCode = NULL"
                        )
                        callback?.onError(ErrorEnum.ERR.intValue(), "getBindCode null")
                    }
                }

                override fun onError(errorCode: Int) {
                    HmLogUtils.i(
                        TAG,
                        "1.QR initActivator getBindCode error errorCode = $errorCode"
                    )
                    callback?.onError(errorCode, "getBindCode err = $errorCode")
                }
            }
        )
        // The push listener is registered right away, without waiting for the bind code. The
        // bindCode comparison in the callback screens out results that do not match.
        NativeInternal.getInstance().addBindDeviceListener(bindDeviceCallback)
    }

    /**
     * Resets every session field to the state a new init expects. The singleton is reused, so
     * stale tasks or listeners would otherwise carry into the next session.
     */
    override fun release() {
        bindCode = ""
        bindResultHandled.set(false)
        waitAddDeviceSecond = 120
        getBindCodeTask?.cancelRequest()
        getBindCodeTask = null
        taskList.forEach {
            it.cancelRequest()
        }
        taskList.clear()
        cancelWaitAddDeviceTimeout()
        NativeInternal.getInstance().removeBindDeviceListener(bindDeviceCallback)
        HMViewerSdk.getInstance().setNetwrokType(NetWorkTypeEnum.WIFI.intValue()) //还原成默认的模式
    }

    companion object {

        /**
         * A lazy singleton behind a private constructor. Every caller shares one bind code, one
         * countdown and one listener.
         */
        val instance: HmQRActivatorManager by lazy { HmQRActivatorManager() }
    }
}
