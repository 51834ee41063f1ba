/*
 * Runs the access-point provisioning flow on one shared singleton. First init fetches a bind code,
 * and pollCheckWifiSSID polls the phone's Wi-Fi until it joins the device hotspot. Then
 * startDirect waits for a P2P connection whose device id matches the gateway IP,
 * getAPDeviceWifiList reads the device's Wi-Fi list, and sendWifiInfoToDevice sends the home
 * credentials together with the bind code. After that a countdown waits for the bind result, which
 * arrives by push or by polling, and the device is then added to a family group. The fields
 * bindCode, gateIP, ipDeviceId and startDirect are shared across these steps, so init and
 * startDirect must succeed before sendWifiInfoToDevice can run. release cancels every timer and
 * request and puts the fields back to their defaults.
 */
package com.hm.saas.activator.ap

import com.evlevio.smarthome.viewer.api.HMViewerSdk
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.bean.config.WiFiBean
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener
import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum
import com.hm.HmSdk
import com.hm.pass.nativeimpl.NativePass
import com.hm.saas.api.IHMGroupManager
import com.hm.saas.api.IHMUserInfoManager
import com.hm.saas.callback.IBindDeviceListener
import com.hm.saas.callback.ICreateGroupCallback
import com.hm.saas.callback.IGetBindCodeCallback
import com.hm.saas.callback.IQueryDeviceStatusListener
import com.hm.saas.constant.IDTypeEnum
import com.hm.utils.CurrentWifiInfo
import com.hm.utils.HmLogUtils
import com.hm.utils.startTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.TimeZone

/**
 * AP 配网逻辑
 */
class HmApActivatorManager private constructor() : IHMApAddManager {

    internal val TAG = "HmApActivatorManager"
    /**
     * Used to request the bind code in init; the later status query and owner comparison create
     * fresh user managers from the SDK instead.
     */
    private val userManager: IHMUserInfoManager = HmSdk.sdkInstance.newUserInfoManager()
    /**
     * Used to create or fetch the family group and to add the bound device to it.
     */
    private val groupManager: IHMGroupManager = HmSdk.sdkInstance.newGroupManager()

    private var groupId: String = ""
    /**
     * Filled only by init's success callback. It is sent to the device, filters push bind results
     * and keys the server status query; while it is empty, sendWifiInfoToDevice fails straight
     * away.
     */
    private var bindCode: String = ""
    /**
     * Gateway address of the Wi-Fi currently joined, refreshed on every poll tick. It is passed to
     * every setApModeFlag call and used to look up the expected P2P device id.
     */
    internal var gateIP = ""
    /**
     * Device id confirmed over P2P for the current gateway. It stays empty until
     * deviceP2PStatusListener matches, and the Wi-Fi list request and credential sending both
     * require it.
     */
    private var ipDeviceId = ""
    /**
     * Text searched for in the lowercased SSID; pollCheckWifiSSID overwrites it with its own
     * argument.
     */
    private var ssidKeyWord = "Examplecam-AP"

    /**
     * Each job handle is kept so that restarting a step or calling release cancels the earlier
     * coroutine instead of leaving two running.
     */
    private var waitAddDeviceTimeoutJob: Job? = null

    private var checkWifiTimerJob: Job? = null
    /**
     * Poll interval in milliseconds passed to startTimer for the hotspot check.
     */
    private var checkWifiTimerTime = 2000L

    private var waitDeviceP2PJob: Job? = null

    /**
     * Only one request of each kind is kept; it is cancelled before a new one is issued and again
     * in release.
     */
    private var getBindCodeTask: ITask? = null
    private var getWifiListTask: ITask? = null
    private var sendWifiInfoToDeviceTask: ITask? = null

    private var checkWifiListener: IAPCheckWifiSSIDListener? = null
    /**
     * Receives the matched device id or the P2P timeout from startDirect.
     */
    private var connectP2PCallback: IAPDeviceConnectCallback? = null

    internal var addDeviceListener: IAPAddDeviceListener? = null

    /**
     * Seconds left in the bind countdown, decremented on each tick; release restores 120.
     */
    internal var waitAddDeviceSecond = 120
    /**
     * Interval in seconds between fallback server queries during the countdown. With 120 and 60,
     * queries run when 60 and then 10 seconds remain, since 120 itself is never seen after the
     * first decrement.
     */
    internal var queryDeviceStatus = 60
    /**
     * Set once startDirect has registered for P2P. It lets a repeated startDirect or
     * pollCheckWifiSSID reuse the existing connection, and it stops checkWifiAction from
     * reporting.
     */
    private var startDirect = false

    // 存放服务器请求任务, release 时统一取消
    private val taskList = mutableListOf<ITask>()

    /**
     * Accepts a P2P success only for a new device id that equals the id the native layer derives
     * from the current gateway IP.
     */
    private val deviceP2PStatusListener = object : IDeviceP2PStatusListener {
        override fun onP2PStatus(deviceId: String?, p2pSuccess: Boolean, status: Int) {
            HmLogUtils.i(
                TAG,
                "2_2.AP 通过IP获取到Did onP2PStatus deviceId:$deviceId ipDeviceId = $ipDeviceId gateIP = $gateIP p2pSuccess:$p2pSuccess"
            )
            // Failures, empty ids and an id that was already accepted are ignored, so one device
            // is reported only once.
            if (p2pSuccess && !deviceId.isNullOrEmpty() && ipDeviceId != deviceId) {
                if (gateIP.isNotEmpty()) {
                    val tempIpDeviceId = NativePass.INSTANCE.getDeviceIdBySsid(gateIP)
                    HmLogUtils.i(
                        TAG,
                        "2_2.AP 通过IP获取到Did tempIpDeviceId = $tempIpDeviceId   gateIP:${gateIP}"
                    )
                    if (!tempIpDeviceId.isNullOrEmpty() && tempIpDeviceId == deviceId) {
                        HmLogUtils.i(TAG, "2_2.AP onDeviceConnect did = $deviceId")
                        // On a match the P2P timeout and Wi-Fi polling stop, and the listener
                        // unregisters itself so later P2P events cannot report again.
                        cancelWaitDeviceP2P()
                        cancelCheckWifiTimer()
                        // 解绑监听
                        HMViewerSdk.getInstance().unregisterDeviceP2PStatusListener(this)
                        ipDeviceId = deviceId
                        connectP2PCallback?.onDeviceConnect(ipDeviceId)
                    }
                }
            }
        }
    }

    /**
     * Runs on each tick of the timer started in pollCheckWifiSSID. gateIP is refreshed even after
     * direct connection starts, but the listener hears results only before then.
     */
    private val checkWifiAction: () -> Unit = {
        val wifiInfo = CurrentWifiInfo().invoke(ApplicationProxy.getApplication())
        gateIP = wifiInfo.gateIp
        if (!startDirect) {
            // The check passes only when the lowercased SSID contains the keyword and the gateway
            // is not the unassigned 0.0.0.0.
            val isWifiOK =
                wifiInfo.ssid.lowercase().contains(ssidKeyWord) && wifiInfo.gateIp != "0.0.0.0"
            HmLogUtils.d("apcheck", "isSuccess = $isWifiOK ${wifiInfo.ssid} ${wifiInfo.gateIp}")
            checkWifiListener?.checkWifiSSID(
                wifiInfo.ssid,
                wifiInfo.gateIp,
                isWifiOK
            )
        }
    }

    /**
     * Push path for bind results, registered just before the credentials are sent.
     */
    private val bindDeviceCallback = object : IBindDeviceListener {
        override fun onBindDeviceResult(
            receivedBindCode: String?,
            ownerId: String?,
            nickName: String?,
            deviceId: String?,
            errorCode: Int
        ) {
            HmLogUtils.e(
                TAG,
                "4_2.AP onBindDeviceResult bindCode: $receivedBindCode, deviceId: $deviceId,errorCode:$errorCode,ownerId:$ownerId"
            )
            // Results for another bind code, or results without a device id, are dropped.
            if (bindCode == receivedBindCode && !deviceId.isNullOrEmpty()) {
                HmLogUtils.i(
                    TAG,
                    "4_2.AP onBindDeviceResult ---> checkBindDeviceResult errorCode = $errorCode deviceId = $deviceId ownerId = $ownerId nickName = $nickName"
                )
                checkBindDeviceResult(
                    errorCode,
                    deviceId,
                    ownerId,
                    nickName
                )
            }
        }
    }

    private fun cancelWaitAddDeviceTimeout() {
        waitAddDeviceTimeoutJob?.cancel()
        waitAddDeviceTimeoutJob = null
    }

    private fun cancelCheckWifiTimer() {
        checkWifiTimerJob?.cancel()
        checkWifiTimerJob = null
    }

    private fun cancelWaitDeviceP2P() {
        waitDeviceP2PJob?.cancel()
        waitDeviceP2PJob = null
    }

    /**
     * 检测绑定结果
     */
    private fun checkBindDeviceResult(
        errorCode: Int,
        deviceId: String?,
        ownerId: String?,
        nickName: String?
    ) {
        // Shared by the push path and the polling path. Removing the listener and cancelling the
        // countdown first means no timeout error follows a decided result.
        NativeInternal.getInstance().removeBindDeviceListener(bindDeviceCallback)
        cancelWaitAddDeviceTimeout()
        // Branch order matters. For example, errorCode SUCCESS with an ownerId that is not the
        // current user falls into the second branch as added by another user. Only a success with
        // an empty ownerId reaches group creation.
        when {
            (errorCode == ErrorEnum.ERR_EXIST.intValue() || ownerId == HmSdk.sdkInstance.newUserInfoManager().userId) -> {
                addDeviceListener?.onAddedBySelf(deviceId)
            }

            errorCode == ErrorEnum.DEVICE_IS_IN_GROUP.intValue() || !(ownerId.isNullOrEmpty()) -> {
                addDeviceListener?.onAddedByOther(deviceId, ownerId, nickName)
            }

            errorCode == ErrorEnum.SUCCESS.intValue() -> {
                checkGroup(deviceId)
            }

            else -> {
                addDeviceListener?.onError(
                    errorCode,
                    "checkBindDeviceResult Error Please refer to the document --> ErrorEnum.java or zj_err.h"
                )
            }
        }
    }

    private fun checkGroup(deviceId: String?) {
        // The parent group id returned here feeds deviceAddToGroup. A null or empty id is reported
        // as GROUPNOTHERE.
        val task = groupManager.autoCreateFamilyGroup(object : ICreateGroupCallback {
            override fun onError(errorCode: Int) {
                HmLogUtils.i(TAG, "4_3_1.autoCreateFamilyGroup errorCode = $errorCode")
                addDeviceListener?.onError(
                    errorCode,
                    "checkGroup Error Please refer to the document --> ErrorEnum.java or zj_err.h"
                )
            }

            override fun onSuccess(parentGid: String?, parentGToken: String?) {
                HmLogUtils.i(
                    TAG,
                    "4_3_1.autoCreateFamilyGroup onSuccess parentGid = $parentGid parentGToken = $parentGToken"
                )
                if (parentGid.isNullOrEmpty()) {
                    addDeviceListener?.onError(
                        ErrorEnum.GROUPNOTHERE.intValue(),
                        "checkGroup Error Please refer to the document --> ErrorEnum.java or zj_err.h"
                    )
                    return
                }
                deviceAddToGroup(parentGid, deviceId)
            }
        })
        // The task may be null, so it is tracked only when present, which lets release cancel it.
        task?.let { taskList.add(it) }
    }

    private fun deviceAddToGroup(groupId: String, deviceId: String?) {
        val task = groupManager.addDeviceInGroup(groupId, deviceId, "", object : IResultCallback {
            override fun onError(errorCode: Int) {
                HmLogUtils.i(TAG, "4_3_3.addDeviceInGroup errorCode = $errorCode")
                addDeviceListener?.onError(
                    errorCode,
                    "addDeviceInGroup Error Please refer to the document --> ErrorEnum.java or zj_err.h"
                )
            }

            override fun onSuccess() {
                HmLogUtils.i(TAG, "4_3_3.addDeviceInGroup Success")
                // Final success signal of the whole flow, with the group the device joined.
                addDeviceListener?.addDeviceToGroupSuccess(deviceId, groupId)
            }
        })
        taskList.add(task)
    }

    /**
     * 这里是查询配网结果
     */
    internal fun queryDeviceByBindCode() {
        HmLogUtils.i(TAG, "4_2. AP queryDeviceByBindCode")
        // Server-side fallback for a missed push result: the device is looked up by bind code.
        val task = HmSdk.sdkInstance.newUserInfoManager().queryDeviceStatusById(
            IDTypeEnum.BIND_CODE,
            bindCode,
            object : IQueryDeviceStatusListener {
                override fun getDeviceStatusInfo(
                    errorCode: Int,
                    deviceId: String,
                    deviceStatus: DeviceStatusEnum,
                    ownerId: String,
                    nickName: String
                ) {
                    // An empty deviceId means the device is not bound yet, so nothing is decided
                    // and the next scheduled query or a push result is awaited.
                    if (deviceId.isNotEmpty()) {
                        HmLogUtils.i(
                            TAG,
                            "4_2. AP queryDeviceByBindCode ---> checkBindDeviceResult errorCode = $errorCode deviceId = $deviceId " +
                                    "deviceStatus = $deviceStatus ownerId = $ownerId nickName = $nickName"
                        )
                        checkBindDeviceResult(
                            errorCode,
                            deviceId,
                            ownerId,
                            nickName
                        )
                    } else {
                        HmLogUtils.i(TAG, "4_2. AP queryDeviceByBindCode did = NULL")
                    }
                }

                // Reports the error but leaves the countdown running.
                override fun onError(errorCode: Int) {
                    addDeviceListener?.onError(
                        errorCode,
                        "queryDeviceStatusById Error Please refer to the document --> ErrorEnum.java or zj_err.h"
                    )
                }
            })
        taskList.add(task)
    }

    private fun startAddDeviceTimeout(waitAddDeviceSecond: Int = 120) {
        // Cancelling first ensures that only one countdown decrements the counter.
        cancelWaitAddDeviceTimeout()
        this.waitAddDeviceSecond = waitAddDeviceSecond
        // Ticks with the 1000 ms arguments to startTimer. Each tick posts to the Main dispatcher,
        // so the counter and the listener calls run on the main thread.
        waitAddDeviceTimeoutJob = CoroutineScope(Default).startTimer(1000, 1000) {
            CoroutineScope(Dispatchers.Main).launch {
                this@HmApActivatorManager.waitAddDeviceSecond--
                if (this@HmApActivatorManager.waitAddDeviceSecond > 0 && this@HmApActivatorManager.waitAddDeviceSecond % queryDeviceStatus == 0
                    || this@HmApActivatorManager.waitAddDeviceSecond == 10
                ) {
                    queryDeviceByBindCode()
                }
                // The listener sees every value, including the final 0, before the timeout error.
                addDeviceListener?.addDeviceCountDown(this@HmApActivatorManager.waitAddDeviceSecond)
                if (this@HmApActivatorManager.waitAddDeviceSecond == 0) {
                    // At zero the AP mode flag is cleared, the timer stops and TIME_OUT is
                    // reported.
                    NativePass.INSTANCE.setApModeFlag(0, gateIP)
                    cancelWaitAddDeviceTimeout()
                    addDeviceListener?.onError(
                        ErrorEnum.TIME_OUT.intValue(),
                        "The device distribution network times out"
                    )
                }
            }
        }
    }

    /**
     * 轮询检查当前连接的 wifi 是否为设备热点
     */
    override fun pollCheckWifiSSID(
        ssidKeyWord: String,
        checkWifiListener: IAPCheckWifiSSIDListener
    ) {
        // If direct connection already started and the phone is still on the hotspot, success is
        // reported at once, the AP flag is cleared, the P2P listener is unregistered and no poll
        // timer starts.
        if (startDirect) {
            val wifiInfo = CurrentWifiInfo().invoke(ApplicationProxy.getApplication())
            val isWifiOK = wifiInfo.ssid.lowercase().contains(ssidKeyWord)
                    && wifiInfo.gateIp != "0.0.0.0"
            HmLogUtils.i(TAG, "2_2.AP pollCheckWifiSSID 检查到已经开启过连接了 isWifiOK = $isWifiOK")
            if (isWifiOK) {
                checkWifiListener?.checkWifiSSID(
                    wifiInfo.ssid,
                    wifiInfo.gateIp,
                    true
                )
                NativePass.INSTANCE.setApModeFlag(0, wifiInfo.gateIp)
                HMViewerSdk.getInstance().unregisterDeviceP2PStatusListener(deviceP2PStatusListener)
                return
            } else {
                // The phone has left the hotspot, so direct mode is reset and polling starts
                // fresh.
                startDirect = false
            }
        }
        this.ssidKeyWord = ssidKeyWord
        HmLogUtils.i(TAG, "2_1.AP pollCheckWifiSSID 开启获取wifi信息的定时器")
        this.checkWifiListener = checkWifiListener
        // Cancelling the previous poller keeps only one timer updating gateIP.
        cancelCheckWifiTimer()
        checkWifiTimerJob =
            CoroutineScope(Default).startTimer(checkWifiTimerTime, action = checkWifiAction)
    }

    /**
     * Returns the singleton to its pre-init state so the next flow starts clean.
     */
    override fun release() {
        checkWifiListener = null
        connectP2PCallback = null
        groupId = ""
        bindCode = ""
        gateIP = ""
        ssidKeyWord = "-ap"
        startDirect = false
        waitAddDeviceSecond = 120
        ipDeviceId = ""
        getBindCodeTask?.cancelRequest()
        getBindCodeTask = null
        getWifiListTask?.cancelRequest()
        getWifiListTask = null
        sendWifiInfoToDeviceTask?.cancelRequest()
        sendWifiInfoToDeviceTask = null
        // 取消所有 服务器请求
        for (task in taskList) {
            task.cancelRequest()
        }
        taskList.clear()
        cancelWaitAddDeviceTimeout()
        cancelCheckWifiTimer()
        cancelWaitDeviceP2P()
        // Both listeners are removed so that events from this flow cannot reach a later one.
        HMViewerSdk.getInstance().unregisterDeviceP2PStatusListener(deviceP2PStatusListener)
        NativeInternal.getInstance().removeBindDeviceListener(bindDeviceCallback)
        // Restores the SDK network type to WIFI.
        HMViewerSdk.getInstance().setNetwrokType(NetWorkTypeEnum.WIFI.intValue())
        isRelease = true
    }

    override fun sendWifiInfoToDevice(
        ssid: String,
        password: String,
        addDeviceListener: IAPAddDeviceListener,
        waitAddDeviceSecond: Int
    ) {
        // The password is masked in this log line.
        HmLogUtils.i(
            TAG,
            "startConfig ipDeviceId = $ipDeviceId ssid: $ssid password = ****** bindCode = $bindCode"
        )
        this.addDeviceListener = addDeviceListener
        // Needs ipDeviceId from startDirect, bindCode from init, and a non-empty ssid and
        // password. Otherwise the AP flag is cleared and an error is reported without starting the
        // countdown.
        if (ipDeviceId.isEmpty() || bindCode.isEmpty() || ssid.isEmpty() || password.isEmpty()) {
            NativePass.INSTANCE.setApModeFlag(0, gateIP)
            addDeviceListener?.onError(
                ErrorEnum.ERR.intValue(),
                "Some parameters are null.deviceId = $ipDeviceId ssid = $ssid password = $password bindCode = $bindCode"
            )
            return
        }
        // Registered before sending so that a fast bind result is not missed.
        NativeInternal.getInstance().addBindDeviceListener(bindDeviceCallback)
        // Falls back to the country code CN if the locale yields null.
        var countryStr = Locale.getDefault().country
        if (countryStr == null) {
            countryStr = "CN"
        }
        // Any earlier send still in flight is cancelled before the new one.
        sendWifiInfoToDeviceTask?.cancelRequest()
        sendWifiInfoToDeviceTask = null
        sendWifiInfoToDeviceTask = HmSdk.sdkInstance.newDeviceOperationInstance()
            .setDeviceWifiAndAddDevice(
                ipDeviceId,
                ssid, password,
                bindCode,
                TimeZone.getDefault().id,
                countryStr,
                object : IResultCallback {
                    override fun onError(errorCode: Int) {
                        NativePass.INSTANCE.setApModeFlag(0, gateIP)
                        addDeviceListener?.onError(
                            ErrorEnum.ERR.intValue(),
                            "Failed to send wifi information, please re-configure the network"
                        )
                    }

                    // Success only clears the AP flag. Completion comes later from the bind result
                    // or a countdown query.
                    override fun onSuccess() {
                        NativePass.INSTANCE.setApModeFlag(0, gateIP)
                    }
                })
        // The countdown starts right away without waiting for the send callback. For example, 120
        // gives status queries at 60 and 10 seconds left and a timeout at 0.
        startAddDeviceTimeout(waitAddDeviceSecond)
    }

    /**
     * 通用设备开启直连
     */
    override fun startDirect(
        waitDeviceP2PSecond: Int,
        connectP2PCallback: IAPDeviceConnectCallback
    ) {
        this.connectP2PCallback = connectP2PCallback
        // A repeat call returns the known device id if there is one. If not, it tears down the
        // earlier attempt and waits again.
        if (startDirect) {
            if (ipDeviceId.isNotEmpty()) {
                connectP2PCallback?.onDeviceConnect(ipDeviceId)
                return
            }
            HmLogUtils.i(
                TAG,
                "2_2.AP startDirect 之前有连接过 但没成功 重新等待设备P2P打通 gateIP = $gateIP"
            )
            cancelWaitDeviceP2P()
            NativePass.INSTANCE.setApModeFlag(0, gateIP)
            HMViewerSdk.getInstance().unregisterDeviceP2PStatusListener(deviceP2PStatusListener)
            ipDeviceId = ""
        }
        HmLogUtils.i(
            TAG,
            "2_2.AP startDirect 注册设备监听 等待设备P2P打通 gateIP = $gateIP ipDeviceId = $ipDeviceId"
        )
        // Sets direct mode, registers for P2P and raises the AP mode flag for the current gateway.
        startDirect = true
        HMViewerSdk.getInstance().registerDeviceP2PStatusListener(deviceP2PStatusListener)
        NativePass.INSTANCE.setApModeFlag(1, gateIP)
        cancelWaitDeviceP2P()
        // The timeout fires after waitDeviceP2PSecond seconds unless the P2P listener cancels this
        // job on a match. For example, 30 gives a 30000 ms delay, then onTimeout runs on Main and
        // the AP flag is cleared.
        waitDeviceP2PJob = CoroutineScope(Default).launch {
            delay(waitDeviceP2PSecond * 1000L)
            launch(Dispatchers.Main) {
                HmLogUtils.i(TAG, "2_2.AP startDirect timeout ")
                connectP2PCallback?.onTimeout()
                NativePass.INSTANCE.setApModeFlag(0, gateIP)
            }
        }
    }

    /**
     * 获取 AP 设备的 wifi 列表
     */
    override fun getAPDeviceWifiList(callback: IGetWiFiListCallback) {
        // Fails at once with ERR until a device id has been confirmed over P2P.
        if (ipDeviceId.isEmpty()) {
            callback.onError(ErrorEnum.ERR.intValue())
        } else {
            getWifiListTask?.cancelRequest()
            getWifiListTask = null
            HmLogUtils.i(TAG, "3.获取'AP设备'的wifi列表 ipDeviceId = $ipDeviceId")
            getWifiListTask = HMViewerSdk.getInstance().newDeviceOperationInstance()
                .getWiFiList(ipDeviceId, object : IGetWiFiListCallback {
                    override fun onError(errorCode: Int) {
                        HmLogUtils.i(TAG, "3.获取'AP设备'的wifi列表 onError = $errorCode")
                        callback.onError(errorCode)
                    }

                    override fun onSuccess(wifiBeanList: MutableList<out WiFiBean>?) {
                        // Drops null entries, blank SSIDs and any SSID containing this text,
                        // ignoring case. A null list stays null and is logged as size 0.
                        val wifiList = wifiBeanList?.filterNotNull()?.filter {
                            !it.wifiSSID.isNullOrBlank() && !it.wifiSSID.contains(
                                "Examplecam",
                                true
                            )
                        }?.toMutableList()
                        HmLogUtils.i(
                            TAG,
                            "3.获取'AP设备'的wifi列表 onSuccess size = ${wifiList?.size ?: 0}"
                        )
                        callback.onSuccess(wifiList)
                    }
                })
        }
    }

    override fun init(callback: IResultCallback) {
        // Marks the singleton active again before the bind code request.
        isRelease = false
        HmLogUtils.i(TAG, "1.AP initActivator readyGetBindCode")
        getBindCodeTask?.cancelRequest()
        getBindCodeTask = null
        // The request result is the only source of bindCode; a previous request is cancelled
        // first.
        getBindCodeTask = userManager.getDeviceBindCode(
            2,
            "",
            object : IGetBindCodeCallback {
                override fun onSuccess(bindCode: String?) {
                    // A null or empty code counts as failure, so bindCode is never set to empty
                    // here.
                    if (bindCode.isNullOrEmpty()) {
                        HmLogUtils.i(TAG, "1.AP initActivator getBindCode Success but bindCode = NULL")
                        callback?.onError(ErrorEnum.ERR.intValue())
                    } else {
                        HmLogUtils.i(TAG, "1.AP initActivator getBindCode Success bindCode = $bindCode")
                        this@HmApActivatorManager.bindCode = bindCode
                        callback?.onSuccess()
                    }
                }

                override fun onError(errorCode: Int) {
                    HmLogUtils.i(TAG, "1.AP initActivator getBindCode error errorCode = $errorCode")
                    callback?.onError(errorCode)
                }
            }
        )
    }

    companion object {
        /**
         * Every caller shares this one lazily created instance and its state, so release must run
         * between flows.
         */
        val instance: HmApActivatorManager by lazy { HmApActivatorManager() }

        /**
         * Starts as true, becomes false in init and true again in release.
         */
        var isRelease = true
    }
}
