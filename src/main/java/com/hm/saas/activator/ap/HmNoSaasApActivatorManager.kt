/*
 * Runs the phone side of adding a camera in AP (hotspot) mode without the cloud service, through
 * one shared instance. pollCheckWifiSSID starts a timer whose checks record the gateway IP in
 * gateIP and report whether the phone is on the device hotspot. startDirect then sets the native
 * AP mode flag for that IP, registers a P2P status listener and starts a timeout. When a P2P
 * success matches the device id that NativePass gives for gateIP, the id is stored in ipDeviceId.
 * getAPDeviceWifiList and sendWifiInfoToDevice refuse to run until that id is set, and release
 * resets every field, timer and listener.
 */
package com.hm.saas.activator.ap

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.bean.config.WiFiBean
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener
import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.hm.HmSdk
import com.hm.pass.nativeimpl.NativePass
import com.hm.utils.CurrentWifiInfo
import com.hm.utils.HmLogUtils
import com.hm.utils.startTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.TimeZone

class HmNoSaasApActivatorManager private constructor(): IHMNoSaasApAddManager {
    val TAG = "HmApActivatorManager"

    companion object{
        /**
         * Created lazily on first access and then shared, so state from one add flow stays until
         * release is called.
         */
        val instance: HmNoSaasApActivatorManager by lazy { HmNoSaasApActivatorManager() }
    }

    /**
     * Gateway IP from the latest Wi-Fi check; it is the key passed to NativePass both to set the
     * AP mode flag and to look up the device id.
     */
    var gateIP = ""
        private set
    private var ssidKeyWord = "-AP"
    /**
     * Set once startDirect has run; while true, checkWifi stops reporting and pollCheckWifiSSID
     * re-checks once instead of polling.
     */
    private var startDirect = false
    /**
     * Empty until a P2P success is matched to gateIP; an empty value makes the wifi list and send
     * calls fail at once.
     */
    private var ipDeviceId = ""
    private var checkWifiListener: IAPCheckWifiSSIDListener? = null
    private var getWifiListTask: ITask? = null
    private var sendWifiInfoToDeviceTask: ITask? = null
    private val taskList = mutableListOf<ITask>()
    private var checkWifiTimerJob: Job? = null
    private var waitDeviceP2PJob: Job? = null
    private var addDeviceListener: IAPNoSaasAddDeviceListener? = null
    /**
     * Period in milliseconds handed to startTimer together with checkWifiAction.
     */
    private var checkWifiTimerTime = 2000L
    private var connectP2PCallback: IAPDeviceConnectCallback? = null

    private fun cancelCheckWifiTimer() {
        checkWifiTimerJob?.cancel()
        checkWifiTimerJob = null
    }

    private fun cancelWaitDeviceP2P() {
        waitDeviceP2PJob?.cancel()
        waitDeviceP2PJob = null
    }

    private val checkWifiAction: () -> Unit = { checkWifi(this) }

    private fun checkWifi(manager: HmNoSaasApActivatorManager) {

        // gateIP is updated even when startDirect is set, so the listener's lookup uses the latest
        // gateway.
        val wifiInfo = CurrentWifiInfo().invoke(ApplicationProxy.application)
        gateIP = wifiInfo.gateIp
        if (!startDirect){
            var isWifiOK = wifiInfo.ssid.lowercase().contains(ssidKeyWord) && wifiInfo.gateIp != "0.0.0.0"
            HmLogUtils.d("dhl", "isSuccess = $isWifiOK ${wifiInfo.ssid} ${wifiInfo.gateIp}")
            checkWifiListener?.checkWifiSSID(wifiInfo.ssid,wifiInfo.gateIp, isWifiOK)
        }
    }

    override fun getAPDeviceWifiList(callback: IGetWiFiListCallback) {
        // No device has been matched over P2P yet, so ERR is returned without making a request.
        if (ipDeviceId.isEmpty()){
            callback.onError(ErrorEnum.ERR.intValue())
            return
        }
        // Cancels any earlier list request so that only the newest request stays tracked.
        getWifiListTask?.cancelRequest()
        getWifiListTask = null
        HmLogUtils.i(TAG, "3.获取'AP设备'的wifi列表 ipDeviceId = $ipDeviceId")
        getWifiListTask = HmSdk.sdkInstance.newDeviceOperationInstance().getWiFiList(ipDeviceId, object : IGetWiFiListCallback {
            override fun onError(errorCode: Int) {
                HmLogUtils.i(TAG, "3.获取'AP设备'的wifi列表 onError = $errorCode")
                callback.onError(errorCode)
            }
            override fun onSuccess(wifiBeanList: MutableList<WiFiBean>?) {
                // Drops null entries, blank SSIDs and any SSID containing "Glascam" in any case;
                // the logged size counts the list before filtering.
                val newList = wifiBeanList?.filterNotNull()?.filter {
                    !it.wifiSSID.isNullOrBlank() && !it.wifiSSID.contains("Glascam", ignoreCase = true)
                }
                HmLogUtils.i(TAG, "3.获取'AP设备'的wifi列表 onSuccess size = ${wifiBeanList?.size?:0}")
                callback.onSuccess(newList?.toMutableList())
            }
        })
    }

    override fun pollCheckWifiSSID(ssidKeyWord: String, checkWifiListener: IAPCheckWifiSSIDListener) {
        // After startDirect, one immediate check replaces polling: if the phone is still on the
        // hotspot, success is reported and no timer starts, and a matched device also gets its AP
        // flag cleared and its listener removed.
        if (startDirect){
            val wifiInfo = CurrentWifiInfo().invoke(ApplicationProxy.application)
            var isWifiOK = wifiInfo.ssid.lowercase().contains(ssidKeyWord) && wifiInfo.gateIp != "0.0.0.0"
            HmLogUtils.i(TAG, "2_2.AP pollCheckWifiSSID 检查到已经开启过连接了 isWifiOK = $isWifiOK")
            if (isWifiOK){
                checkWifiListener?.checkWifiSSID(wifiInfo.ssid,wifiInfo.gateIp, true)
                if (ipDeviceId.isNotEmpty()){
                    NativePass.INSTANCE.setApModeFlag(0,wifiInfo.gateIp)
                    HmSdk.sdkInstance.unregisterDeviceP2PStatusListener(deviceP2PStatusListener)
                }
                return
            }
            // The phone has left the hotspot, so the direct state is dropped and polling starts
            // over.
            startDirect = false
            ipDeviceId = ""
        }
        this.ssidKeyWord = ssidKeyWord
        HmLogUtils.i(TAG, "2_1.AP pollCheckWifiSSID 开启获取wifi信息的定时器")
        this.checkWifiListener = checkWifiListener
        // Cancels any running timer so that only one check loop runs.
        cancelCheckWifiTimer()
        checkWifiTimerJob = CoroutineScope(Dispatchers.IO).startTimer(checkWifiTimerTime, checkWifiAction)
    }

    override fun release() {
        // While the timeout job is still waiting, the AP flag is still set to 1, so it is cleared
        // before the state is reset.
        if (waitDeviceP2PJob?.isActive == true) NativePass.INSTANCE.setApModeFlag(0,gateIP)
        checkWifiListener = null
        connectP2PCallback = null
        addDeviceListener = null
        gateIP = ""
        ssidKeyWord = "-ap"
        startDirect = false
        ipDeviceId = ""
        getWifiListTask?.cancelRequest()
        getWifiListTask = null
        sendWifiInfoToDeviceTask?.cancelRequest()
        sendWifiInfoToDeviceTask = null
        taskList.forEach { it.cancelRequest() }
        taskList.clear()
        cancelCheckWifiTimer()
        cancelWaitDeviceP2P()
        HmSdk.sdkInstance.unregisterDeviceP2PStatusListener(deviceP2PStatusListener)
    }

    override fun sendWifiInfoToDevice(
        ssid: String,
        password: String,
        bindCode: String,
        addDeviceListener: IAPNoSaasAddDeviceListener
    ) {
        HmLogUtils.i(TAG, "startConfig ipDeviceId = $ipDeviceId ssid: $ssid password = *** bindCode = $bindCode")
        this.addDeviceListener = addDeviceListener
        // Any empty argument clears the AP flag and reports ERR without contacting the device.
        if (ipDeviceId.isEmpty() || bindCode.isEmpty() || ssid.isEmpty() || password.isEmpty()){
            NativePass.INSTANCE.setApModeFlag(0,gateIP)
            addDeviceListener?.onError(ErrorEnum.ERR.intValue(),"Some parameters are null.deviceId = ${ipDeviceId} ssid = $ssid password = $password bindCode = $bindCode")
            return
        }
        val countryCode = Locale.getDefault().country?: "CN"
        sendWifiInfoToDeviceTask?.cancelRequest()
        sendWifiInfoToDeviceTask = null
        // Sends the Wi-Fi credentials and bind code with the phone's time zone id (for example
        // "Asia/Shanghai") and region code.
        sendWifiInfoToDeviceTask = HmSdk.sdkInstance.newDeviceOperationInstance().setDeviceWifiAndAddDevice(
            ipDeviceId, ssid, password, bindCode,
            TimeZone.getDefault().id, countryCode, object : IResultCallback {
                override fun onError(errorCode: Int) {
                    // The AP flag is cleared on both outcomes; on failure the SDK error code is
                    // replaced by ERR.
                    NativePass.INSTANCE.setApModeFlag(0,gateIP)
                    addDeviceListener?.onError(ErrorEnum.ERR.intValue(), "Failed to send wifi information, please re-configure the network")
                }

                override fun onSuccess() {
                    NativePass.INSTANCE.setApModeFlag(0,gateIP)
                    addDeviceListener?.sendWifiInfoSuccess()
                }
            })
    }

    override fun startDirect(waitDeviceP2PSecond: Int, connectP2PCallback: IAPDeviceConnectCallback) {
        this.connectP2PCallback = connectP2PCallback
        // On a repeat call, a device that is already matched is reported at once; otherwise the
        // earlier wait is torn down and a fresh one starts.
        if (startDirect){
            if (ipDeviceId.isNotEmpty()){
                connectP2PCallback?.onDeviceConnect(ipDeviceId)
                return
            }
            HmLogUtils.i(TAG, "2_2.AP startDirect 之前有连接过 但没成功 重新等待设备P2P打通 gateIP = $gateIP")
            cancelWaitDeviceP2P()
            NativePass.INSTANCE.setApModeFlag(0,gateIP)
            HmSdk.sdkInstance.unregisterDeviceP2PStatusListener(deviceP2PStatusListener)
            ipDeviceId = ""
        }
        HmLogUtils.i(TAG, "2_2.AP startDirect 注册设备监听 等待设备P2P打通 gateIP = $gateIP ipDeviceId = $ipDeviceId")
        startDirect = true
        HmSdk.sdkInstance.registerDeviceP2PStatusListener(deviceP2PStatusListener)
        // Set to 1 here and set back to 0 on timeout, on send, in release and when
        // pollCheckWifiSSID finds the device already matched.
        NativePass.INSTANCE.setApModeFlag(1,gateIP)
        //等待设备P2P连接 2_2
        cancelWaitDeviceP2P()
        waitDeviceP2PJob = CoroutineScope(Dispatchers.IO).launch {
            // For example 60 seconds waits 60000 ms; a matched P2P success cancels this job first,
            // so onTimeout is not called.
            delay(waitDeviceP2PSecond * 1000L)
            // The timeout callback and the flag reset run on the main dispatcher.
            launch(Dispatchers.Main) {
                HmLogUtils.i(TAG, "2_2.AP startDirect timeout ")
                connectP2PCallback?.onTimeout()
                NativePass.INSTANCE.setApModeFlag(0,gateIP)
            }
        }
    }

    /**
     * Accepts only a successful P2P event whose device id differs from the stored one and equals
     * the id NativePass returns for gateIP; all other events are ignored, including every event
     * while gateIP is empty.
     */
    private val deviceP2PStatusListener = object : IDeviceP2PStatusListener {
        override fun onP2PStatus(deviceId: String?, p2pSuccess: Boolean, type: Int) {
            HmLogUtils.i(TAG, "2_2.AP onP2PStatus deviceId:$deviceId ipDeviceId = ${ipDeviceId} gateIP = ${gateIP} p2pSuccess:$p2pSuccess")
            if (p2pSuccess){
                if (deviceId.isNullOrEmpty()) return
                if (ipDeviceId == deviceId){
                    return
                }
                if (gateIP.isNotEmpty()){
                    val tempIpDeviceId = NativePass.INSTANCE.getDeviceIdBySsid(gateIP)
                    HmLogUtils.i(TAG, "2_2.AP 通过IP获取到Did tempIpDeviceId = $tempIpDeviceId")
                    if (tempIpDeviceId.isNullOrEmpty()) return
                    if (tempIpDeviceId != deviceId) return
                    HmLogUtils.i(TAG, "2_2.AP onDeviceConnect did = $deviceId")
                    // The timeout and the Wi-Fi timer are cancelled and the listener removed
                    // before the id is stored and reported, so a late timeout or a second event
                    // cannot also fire.
                    cancelWaitDeviceP2P()
                    cancelCheckWifiTimer()
                    HmSdk.sdkInstance.unregisterDeviceP2PStatusListener(this)
                    ipDeviceId = deviceId
                    connectP2PCallback?.onDeviceConnect(ipDeviceId)
                }
            }
        }
    }
}
