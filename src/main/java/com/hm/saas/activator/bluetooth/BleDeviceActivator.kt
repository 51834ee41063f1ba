/*
 * Provisions BLE devices for Wi-Fi one at a time: the model held in currConnectModel is in flight,
 * while other scanned models marked READY_ADD wait in the scanner's list. For the current model it
 * starts a countdown coroutine, fetches a bind code, connects through the connector and writes the
 * Wi-Fi credentials together with that bind code. The bind outcome arrives through
 * onBindDeviceResult, either pushed to the registered bind listener or forwarded by periodic
 * bind-code polls. A fresh bind then creates a family group and adds the device to it. Success and
 * failure paths for the current model end in checkNextConnectBle, which tears down the link and
 * starts the first waiting model.
 */
package com.hm.saas.activator.bluetooth

import android.bluetooth.BluetoothDevice
import com.evlevio.smarthome.viewer.api.addDevice.bluetooth.OnBleConnectListener
import com.evlevio.smarthome.viewer.api.addDevice.bluetooth.OnBleWriteListener
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.bean.BLEModel
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.callback.IAddDeviceCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.BleDeviceStatus
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.util.BleUtils
import com.hm.HmSdk
import com.hm.saas.callback.IBindDeviceListener
import com.hm.saas.callback.ICountdownListener
import com.hm.saas.callback.ICreateGroupCallback
import com.hm.saas.callback.IGetBindCodeCallback
import com.hm.saas.callback.IQueryDeviceStatusListener
import com.hm.saas.constant.IDTypeEnum
import com.hm.utils.HmLogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * scanner holds the BLEModel list and the lookups by MAC and bind code. connector is driven as one
 * link: disConnectDevice and removeAllCallbacks take no device, so only the current model is ever
 * connected.
 */
class BleDeviceActivator(
    private val scanner: BleScanner,
    private val connector: BleConnector
) : IBindDeviceListener {

    companion object {
        private const val TAG = "BleDeviceActivator"
        /**
         * Polling period in seconds: the countdown queries bind status whenever the seconds left
         * are a positive multiple of this value.
         */
        private const val QUERY_DEVICE_STATUS_INTERVAL = 60
    }

    /**
     * The Main dispatcher makes countdown ticks and their callbacks run on the main thread. The
     * SupervisorJob keeps one failed child from cancelling the scope, and destroy cancels the
     * scope for good.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Handle of the countdown for the current model; at most one runs, because a new one is
     * launched only after cancelCountdownJob.
     */
    private var countdownJob: Job? = null
    /**
     * Wi-Fi credentials set by addBluetoothDevice or configWifiInfo, with null inputs stored as
     * empty strings; they are read only when the payload is written after a BLE connection.
     */
    private var ssid: String = ""
    private var pwd: String = ""
    /**
     * The single model in flight; null means idle, which lets connectBleDeviceByModelInternal
     * start a model instead of queueing it.
     */
    var currConnectModel: BLEModel? = null
        private set
    /**
     * Seconds used both for the countdown and for the connector's connect call.
     */
    private var timeOutSeconds: Long = 0L

    /**
     * Receives every progress and result event; while it is null, updateModelStatusByMacAddress
     * changes no status.
     */
    private var mAddDeviceCallback: IAddDeviceCallback? = null
    private var countdownListener: ICountdownListener? = null

    /**
     * Last step of a fresh bind. On success the model is reported and removed from the scanner
     * list, so checkNextConnectBle can never pick it again; the queue then advances if the model
     * was current.
     */
    private fun addDeviceToGroup(successModel: BLEModel, groupId: String, deviceId: String?) {
        HmLogUtils.i(TAG, "addDeviceToGroup groupId = $groupId deviceId = $deviceId")
        HmSdk.sdkInstance.newGroupManager().addDeviceInGroup(
            groupId, deviceId ?: "", "",
            object : IResultCallback {
                override fun onError(errorCode: Int) {
                    HmLogUtils.i(TAG, "addDeviceToGroup onError = $errorCode")
                    mAddDeviceCallback?.onError(
                        successModel,
                        "add device to group failure errorCode:$errorCode"
                    )
                    onBleAddFail(successModel.macAddress)
                    if (successModel === currConnectModel) {
                        checkNextConnectBle()
                    }
                }

                override fun onSuccess() {
                    HmLogUtils.i(TAG, "addDeviceToGroup onSuccess")
                    mAddDeviceCallback?.onAddDeviceSuccess(successModel, deviceId ?: "")
                    scanner.getBluetoothDeviceList().remove(successModel)

                    if (successModel === currConnectModel) {
                        checkNextConnectBle()
                    }
                }
            })
    }

    private fun cancelCountdownJob() {
        countdownJob?.cancel()
        countdownJob = null
    }

    /**
     * Ends the current attempt: countdown, BLE link and connector callbacks are dropped, then the
     * first READY_ADD model in scanner list order is started. Queue order is therefore list order,
     * not call order, and with nothing READY_ADD the activator stays idle.
     */
    private fun checkNextConnectBle() {
        cancelCountdownJob()
        connector.disConnectDevice()
        connector.removeAllCallbacks()
        currConnectModel = null

        val list = scanner.getBluetoothDeviceList()
        val readyModel = list.firstOrNull { it.status == BleDeviceStatus.READY_ADD }
        readyModel?.let { connectBleDeviceByModelInternal(it) }
    }

    /**
     * Entry for starting or queueing a model. A model that already has a deviceId is resumed by
     * reporting its stored outcome again. Any other model is marked READY_ADD and becomes current
     * only if nothing is in flight; otherwise it waits for checkNextConnectBle.
     */
    private fun connectBleDeviceByModelInternal(bleModel: BLEModel?) {
        if (bleModel == null) return

        // ========== 状态判断逻辑 ==========
        // 已有 DeviceId 的设备按之前的状态处理
        if (!bleModel.deviceId.isNullOrEmpty()) {

            val callback = mAddDeviceCallback

            // Stored outcomes are reported without reconnecting, and the model keeps its status.
            // Other statuses fall through, and the model is provisioned anew.
            when (bleModel.status) {
                BleDeviceStatus.ADD_BY_SELF -> {
                    callback?.onAddedBySelf(
                        bleModel,
                        bleModel.deviceId,
                        bleModel.ownerId,
                        bleModel.nickName
                    )
                    // Advancing only when idle, or when this model is current, keeps a resumed
                    // report from tearing down another device in flight.
                    if (currConnectModel == null || currConnectModel === bleModel) checkNextConnectBle()
                    return
                }

                BleDeviceStatus.ADD_BY_OTHER -> {
                    callback?.onAddedByOther(
                        bleModel,
                        bleModel.deviceId,
                        bleModel.ownerId,
                        bleModel.nickName
                    )
                    if (currConnectModel == null || currConnectModel === bleModel) checkNextConnectBle()
                    return
                }

                BleDeviceStatus.ADD_FAIL -> {
                    callback?.onError(bleModel, "恢复添加但之前添加的时候报错了(Resume But Before Add Fail)")
                    if (currConnectModel == null || currConnectModel === bleModel) checkNextConnectBle()
                    return
                }

                BleDeviceStatus.SUCCESS -> {
                    // 恢复成功状态
                    callback?.onAddDeviceSuccess(bleModel, bleModel.deviceId)
                    if (currConnectModel == null || currConnectModel === bleModel) checkNextConnectBle()
                    return
                }

                else -> {}
            }
        }

        // ========== 成功状态恢复 ==========
        if (bleModel.status == BleDeviceStatus.SUCCESS) {
            if (!bleModel.deviceId.isNullOrEmpty()) {
                mAddDeviceCallback?.onAddDeviceSuccess(bleModel, bleModel.deviceId)
                checkNextConnectBle()
                return
            }
        }

        // ========== 重置连接计数 ==========
        connector.connectCount = 0

        // ========== 更新当前状态 ==========
        bleModel.status = BleDeviceStatus.READY_ADD
        // Taken only when nothing is in flight; when busy, the model keeps READY_ADD and waits for
        // checkNextConnectBle.
        if (bleModel !== currConnectModel && currConnectModel == null) {
            currConnectModel = bleModel

            // ========== 创建超时计时器 ==========
            cancelCountdownJob()

            // Example with timeOutSeconds = 180: ticks report 179 down to 0, bind status is polled
            // at 120, 60 and 10 seconds left, and at 0 the current model fails with
            // allConnectTimeOut. With 60 only the poll at 10 happens; with 0 the loop never runs
            // and no timeout fires.
            countdownJob = scope.launch {
                var time = 0L
                val endTime = timeOutSeconds

                // 全局倒计时
                while (endTime >= ++time) {
                    delay(1000)
                    // The loop bound was captured at launch, and this uses the same value.
                    val currentSeconds = (endTime - time).toInt()

                    // 触发倒计时回调
                    countdownListener?.onCountDown(currentSeconds)

                    // 定时查询状态（每60秒或最后10秒）
                    if ((currentSeconds > 0 && currentSeconds % QUERY_DEVICE_STATUS_INTERVAL == 0) ||
                        currentSeconds == 10
                    ) {
                        queryDeviceByBindCode()
                    }

                    // 超时处理
                    if (currentSeconds <= 0) {
                        // The failure path cancels this job through onBleAddFail and starts the
                        // next model; break ends the loop either way.
                        currConnectModel?.let {
                            mAddDeviceCallback?.onError(it, "allConnectTimeOut")
                            onBleAddFail(it.macAddress)
                        }
                        break
                    }
                }
            }

            // ========== 开始获取绑定码 ==========
            getBindCode(bleModel.macAddress)
        }
    }

    /**
     * Connects only when mac matches the current model and that model has a BluetoothDevice; any
     * other call fails the model with that MAC. isLT picks the UUID set and the payload format for
     * both the connect and the write.
     */
    private fun connectDevice(mac: String?, bindCode: String?) {
        val currModel = currConnectModel
        var bluetoothDevice: BluetoothDevice? = null
        var isLT = false

        if (currModel != null && !mac.isNullOrEmpty() && mac == currModel.macAddress) {
            bluetoothDevice = currModel.blueDevice
            isLT = currModel.isLongTong
        }

        // The bind code is stored on the model here, so polling, the bind-code lookup in
        // onBindDeviceResult and retries can all find it.
        updateModelStatusByMacAddress(mac, BleDeviceStatus.READY_CONNECT_BLE)
        setModelBindCode(mac, bindCode)

        if (bluetoothDevice != null) {
            // When the connector runs this, the current model reconnects with its stored bind
            // code, and the countdown already running is kept.
            connector.retryCallback = Runnable {
                currConnectModel?.let {
                    retryBleDeviceByModel(it.macAddress)
                }
            }
            connector.connectBleDevice(
                ApplicationProxy.application,
                bluetoothDevice,
                timeOutSeconds,
                BleUtils.INSTANCE.getServiceUuid(isLT),
                BleUtils.INSTANCE.getNotifyUuid(isLT),
                BleUtils.INSTANCE.getWriteUuid(isLT),
                isLT,
                object : OnBleConnectListener {

                    // A successful connection leads straight to writing ssid, pwd and the bind
                    // code; a null bind code is written as an empty string.
                    override fun onConnectSuccess(status: Int) {
                        updateModelStatusByMacAddress(mac, BleDeviceStatus.CONNECTED_BLE)
                        HmLogUtils.i(TAG, "onConnectSuccess= status:$status")

                        // ========== 发送WiFi配置 ==========
                        connector.sendMessage(
                            BleUtils.INSTANCE.getBleWriteData(ssid, pwd, bindCode ?: "", isLT),
                            object : OnBleWriteListener {
                                // Only a status change: the device still has to join Wi-Fi and
                                // bind, and that result comes through onBindDeviceResult or the
                                // countdown's polls.
                                override fun onSuccess() {
                                    HmLogUtils.i(TAG, "set WiFi bindCode timeZone done")
                                    updateModelStatusByMacAddress(
                                        mac,
                                        BleDeviceStatus.WRITE_DATA_SUCCESS
                                    )
                                }

                                override fun onTimeout() {
                                    HmLogUtils.e(TAG, "set WiFi bindCode timeZone timeout")
                                    // The model is looked up by MAC again. If it is gone, the
                                    // callback gets a null model and onBleAddFail does nothing.
                                    mAddDeviceCallback?.onError(
                                        scanner.getModelByMacAddress(mac),
                                        "set data timeout"
                                    )
                                    onBleAddFail(mac)
                                }
                            },
                            isLT
                        )
                    }

                    override fun onConnectFailure(msg: String, status: Int) {
                        HmLogUtils.i(TAG, "onConnectFailure= status:$status//msg:$msg")
                        mAddDeviceCallback?.onError(
                            scanner.getModelByMacAddress(mac),
                            "onConnectFailure"
                        )
                        onBleAddFail(mac)
                    }

                    // A disconnect is recorded as a status only; no failure is reported, and the
                    // queue does not advance here.
                    override fun onDisConnectSuccess(status: Int) {
                        HmLogUtils.i(TAG, "onDisConnectSuccess= status:$status")
                        updateModelStatusByMacAddress(mac, BleDeviceStatus.DISCONNECT)
                    }

                    override fun onWifiError(errCode: Int) {
                        HmLogUtils.i(TAG, "onWifiError errCode:$errCode")
                        mAddDeviceCallback?.onError(
                            scanner.getModelByMacAddress(mac),
                            "onWifiError"
                        )
                        onBleAddFail(mac)
                    }
                }
            )
        } else {
            // Also reached when mac is not the current model's MAC, since bluetoothDevice is taken
            // only from the current model.
            HmLogUtils.e(TAG, "connectBleDevice()-->bluetoothDevice == null")
            mAddDeviceCallback?.onError(
                scanner.getModelByMacAddress(mac),
                "onConnectFailure"
            )
            onBleAddFail(mac)
        }
    }

    /**
     * A fresh bind needs a family group: the parent group id from autoCreateFamilyGroup receives
     * the device. An empty parent id fails the model through onBleAddFail, which advances the
     * queue only if that model is found and current.
     */
    private fun createGroup(successModel: BLEModel, mac: String?, deviceId: String?) {
        HmSdk.sdkInstance.newGroupManager().autoCreateFamilyGroup(object : ICreateGroupCallback {
            override fun onError(errorCode: Int) {
                HmLogUtils.i(TAG, "autoCreateFamilyGroup onError = $errorCode")
                mAddDeviceCallback?.onError(
                    scanner.getModelByMacAddress(mac),
                    "on create group id failure  errorCode:$errorCode"
                )
                onBleAddFail(mac)
                if (successModel === currConnectModel) {
                    checkNextConnectBle()
                }
            }

            override fun onSuccess(parentGroupId: String?, childGroupId: String?) {
                HmLogUtils.i(TAG, "autoCreateFamilyGroup ParentGroupId = $parentGroupId")
                if (parentGroupId.isNullOrEmpty()) {
                    mAddDeviceCallback?.onError(
                        scanner.getModelByMacAddress(mac),
                        "on create group id failure"
                    )
                    onBleAddFail(mac)
                } else {
                    addDeviceToGroup(successModel, parentGroupId, deviceId)
                }
            }
        })
    }

    /**
     * Starts the cloud side of an attempt. The bind code it returns is passed to connectDevice, so
     * the BLE connection never begins without one.
     */
    private fun getBindCode(mac: String?) {
        updateModelStatusByMacAddress(mac, BleDeviceStatus.CREATE_BIND_CODE)

        HmSdk.sdkInstance.newUserInfoManager().getDeviceBindCode(
            2, "", object : IGetBindCodeCallback {
                override fun onError(errorCode: Int) {
                    HmLogUtils.i(TAG, "getBindCode onError errorCode:$errorCode")
                    mAddDeviceCallback?.onError(
                        scanner.getModelByMacAddress(mac),
                        "on get bind code failure  errorCode:$errorCode"
                    )
                    onBleAddFail(mac)
                }

                override fun onSuccess(bindCode: String) {
                    HmLogUtils.i(TAG, "getBindCode Success= bindCode:$bindCode")
                    connectDevice(mac, bindCode)
                }
            })
    }

    /**
     * The countdown is cancelled only when the failed model is the current one.
     * The next device is started only if the failed model is the current one.
     */
    private fun onBleAddFail(mac: String?) {
        // An unknown MAC changes nothing: no status is set and the queue does not advance.
        val model = scanner.getModelByMacAddress(mac) ?: return
        model.status = BleDeviceStatus.ADD_FAIL
        if (model === currConnectModel) {
            cancelCountdownJob()
            checkNextConnectBle()
        }
    }

    /**
     * Polling for a bind result in case the push is missed. The model is captured when the query
     * starts, so its bind code is forwarded even if another model has become current by the time
     * the answer arrives.
     */
    private fun queryDeviceByBindCode() {
        val model = currConnectModel ?: return
        HmSdk.sdkInstance.newUserInfoManager().queryDeviceStatusById(
            IDTypeEnum.BIND_CODE,
            model.bindCode,
            object : IQueryDeviceStatusListener {
                override fun getDeviceStatusInfo(
                    errorCode: Int,
                    deviceId: String,
                    deviceStatus: DeviceStatusEnum,
                    ownerId: String,
                    nickName: String
                ) {
                    HmLogUtils.i(
                        TAG,
                        "queryDeviceStatusById errorCode = $errorCode did = $deviceId ownerId = $ownerId"
                    )
                    // Answers without a device id, or arriving while idle, are dropped.
                    if (deviceId.isEmpty() || currConnectModel == null) return

                    // Only these three codes are forwarded. onBindDeviceResult maps ERR_EXIST to
                    // ADD_BY_SELF, DEVICE_IS_IN_GROUP to ADD_BY_SELF or ADD_BY_OTHER by owner, and
                    // SUCCESS to a group-creating bind unless another user owns the device.
                    if (errorCode == ErrorEnum.SUCCESS.intValue()
                        || errorCode == ErrorEnum.ERR_EXIST.intValue()
                        || errorCode == ErrorEnum.DEVICE_IS_IN_GROUP.intValue()
                    ) {
                        onBindDeviceResult(
                            model.bindCode,
                            ownerId,
                            nickName,
                            deviceId,
                            errorCode
                        )
                    }
                }

                // Query failures are only logged; the countdown keeps running and polls again or
                // times out.
                override fun onError(errorCode: Int) {
                    HmLogUtils.i(TAG, "queryDeviceStatusById errorCode = $errorCode")
                }
            })
    }

    /**
     * A null bind code is stored as empty; an unknown MAC is ignored.
     */
    private fun setModelBindCode(mac: String?, bindCode: String?) {
        val model = scanner.getModelByMacAddress(mac)
        model?.bindCode = bindCode ?: ""
    }

    /**
     * Status and notification go together: with no callback, or no model for the MAC, the status
     * stays as it was.
     */
    private fun updateModelStatusByMacAddress(mac: String?, status: BleDeviceStatus) {
        val model = scanner.getModelByMacAddress(mac)
        if (mAddDeviceCallback != null && model != null) {
            model.status = status
            mAddDeviceCallback?.onBleDeviceStatusChanged(model)
        }
    }

    // ==================== 公开API方法 ====================

    fun addBluetoothDevice(
        macAddress: String?,
        wifiSsid: String?,
        wifiPwd: String?,
        timeout: Int,
        callback: IAddDeviceCallback
    ) {
        // Sets up a full session and starts the given model. countdownListener is kept as an
        // earlier connectBleDeviceByModel set it.
        mAddDeviceCallback = callback
        ssid = wifiSsid ?: ""
        pwd = wifiPwd ?: ""
        // The Int seconds are widened to Long; the same value drives the countdown and the
        // connector timeout.
        timeOutSeconds = timeout.toLong()
        connector.removeAllCallbacks()
        NativeInternal.getInstance().addBindDeviceListener(this)
        // Starts the scanned model like connectBleDeviceByModel: it becomes current with its
        // countdown and bind code, or waits as READY_ADD while another device is in flight.
        connectBleDeviceByModelInternal(scanner.getModelByMacAddress(macAddress))
    }

    fun connectBleDeviceByModel(
        macAddress: String?,
        timeout: Int,
        countdownListener: ICountdownListener?
    ) {
        // Leaves credentials and callback untouched, so configWifiInfo or addBluetoothDevice must
        // come first. Without them the payload carries empty credentials and status updates are
        // skipped. The connector's connecting and disconnect flags are cleared first.
        connector.isConnecting = false
        connector.isDisConnect = false
        timeOutSeconds = timeout.toLong()
        this.countdownListener = countdownListener
        val bleModel = scanner.getModelByMacAddress(macAddress)
        HmLogUtils.i(TAG, "connectBleDeviceByModel macAddress：$macAddress")
        connectBleDeviceByModelInternal(bleModel)
    }

    /**
     * Withdraws a model: NO_ADD takes it out of the READY_ADD queue. If it was current, the link
     * and discovery are stopped and the next waiting model starts.
     */
    fun cancelBleDeviceByModel(macAddress: String?) {
        connector.isConnecting = false
        val model = scanner.getModelByMacAddress(macAddress)
        HmLogUtils.i(TAG, "cancelBleDeviceByModel macAddress：$macAddress")
        if (model == null) return
        model.status = BleDeviceStatus.NO_ADD
        if (currConnectModel === model) {
            // Cleared before checkNextConnectBle runs, and the NO_ADD status keeps this model from
            // being picked again.
            currConnectModel = null
            connector.disConnectDevice()
            scanner.stopDiscoveryDevice()
            connector.removeAllCallbacks()
            checkNextConnectBle()
        }
    }

    /**
     * Sets only the session credentials, the callback and the bind listener; nothing starts.
     * timeOutSeconds is logged as the last start left it.
     */
    fun configWifiInfo(wifiSsid: String?, wifiPwd: String?, callback: IAddDeviceCallback) {
        mAddDeviceCallback = callback
        ssid = wifiSsid ?: ""
        pwd = wifiPwd ?: ""
        HmLogUtils.i(
            TAG,
            "configWifiInfo ssid：$wifiSsid//timeOutSeconds:$timeOutSeconds"
        )
        connector.removeAllCallbacks()
        NativeInternal.getInstance().addBindDeviceListener(this)
    }

    /**
     * Reconnects the current model with the bind code it already has. The countdown is not
     * restarted, so retries share the original timeout. A model that is not current is only set to
     * NO_ADD, which drops it from the queue.
     */
    fun retryBleDeviceByModel(macAddress: String?) {
        connector.isConnecting = false
        val model = scanner.getModelByMacAddress(macAddress)
        HmLogUtils.i(TAG, "retryBleDeviceByModel macAddress：$macAddress")
        if (model == null) return
        model.status = BleDeviceStatus.NO_ADD
        if (currConnectModel === model) {
            connector.disConnectDevice()
            connector.removeTimeoutCallbacks()
            connectDevice(macAddress, model.bindCode)
        }
    }

    /**
     * After the scope is cancelled, any countdown launched later is cancelled at once. Clearing
     * the callback also stops status updates, and the bind listener is unregistered.
     */
    fun destroy() {
        HmLogUtils.i(TAG, "BleDeviceActivator onDestroy")
        scope.cancel()
        mAddDeviceCallback = null
        countdownListener = null
        NativeInternal.getInstance().removeBindDeviceListener(this)
        currConnectModel = null
    }

    // ==================== 绑定结果回调 ====================

    override fun onBindDeviceResult(
        bindCode: String?,
        userId: String?,
        nickName: String?,
        deviceId: String?,
        resultCode: Int
    ) {
        // Handles results pushed to the registered listener and those forwarded by
        // queryDeviceByBindCode. The model is found by bind code, so a result for a model that is
        // not current still updates that model.
        HmLogUtils.i(
            TAG,
            "onBindDeviceResult bindCode:$bindCode errorCode:$resultCode deviceId：$deviceId"
        )

        // Results without a bind code, or with one that no scanned model holds, are ignored.
        if (bindCode.isNullOrEmpty()) return

        val successModel = scanner.getModelByBindCode(bindCode) ?: return

        // Owner and device fields are stored before classifying, so a later resume in
        // connectBleDeviceByModelInternal can report them again.
        successModel.deviceId = deviceId ?: ""
        successModel.ownerId = userId ?: ""
        successModel.nickName = nickName ?: ""

        val currentUserId = HmSdk.sdkInstance.newUserInfoManager().getUserId()

        when {
            // Order matters: a non-success result for the current user is classed as ADD_BY_SELF
            // before the SUCCESS branch is checked, so it does not create a group.
            resultCode == ErrorEnum.ERR_EXIST.intValue() ||
                    (userId == currentUserId && resultCode != ErrorEnum.SUCCESS.intValue()) -> {
                // 设备已被自己添加
                successModel.status = BleDeviceStatus.ADD_BY_SELF
                mAddDeviceCallback?.onAddedBySelf(
                    successModel,
                    deviceId ?: "",
                    userId ?: "",
                    nickName ?: ""
                )
            }

            // A SUCCESS code with a non-empty userId of another user also lands here: it is
            // classed ADD_BY_OTHER, and no group is created.
            resultCode == ErrorEnum.DEVICE_IS_IN_GROUP.intValue() ||
                    (!userId.isNullOrEmpty() && userId != currentUserId) -> {
                // 设备已被他人添加
                successModel.status = BleDeviceStatus.ADD_BY_OTHER
                mAddDeviceCallback?.onAddedByOther(
                    successModel,
                    deviceId ?: "",
                    userId ?: "",
                    nickName ?: ""
                )
            }

            // Reached only for SUCCESS with the current user's id or an empty one. The queue then
            // advances from addDeviceToGroup or the group failure paths, not below.
            resultCode == ErrorEnum.SUCCESS.intValue() -> {
                // 设备添加成功
                successModel.status = BleDeviceStatus.BIND_DEVICE_TO_CLOUD
                mAddDeviceCallback?.onBleDeviceStatusChanged(successModel)
                mAddDeviceCallback?.onDeviceBindSuccess(successModel, deviceId ?: "")
                createGroup(successModel, successModel.macAddress, deviceId)
            }

            else -> {
                // 其他错误
                successModel.status = BleDeviceStatus.ADD_FAIL
                mAddDeviceCallback?.onError(
                    successModel,
                    "add device error errorCode : $resultCode"
                )
            }
        }

        // 成功时继续后续流程（创建分组），失败时清理超时和检查下一个
        if (resultCode != ErrorEnum.SUCCESS.intValue()) {
            // Any non-success code ends the current attempt here, including ADD_BY_SELF and
            // ADD_BY_OTHER outcomes. A model that is not current is updated without touching the
            // one in flight.
            if (successModel === currConnectModel) {
                cancelCountdownJob()
                checkNextConnectBle()
            }
        }
    }
}
