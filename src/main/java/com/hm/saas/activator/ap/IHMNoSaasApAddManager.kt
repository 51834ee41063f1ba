/*
 * Declares the operations for adding a device through its access point: listing device AP Wi-Fi
 * SSIDs, polling for an SSID ending in a suffix, sending Wi-Fi credentials, starting a direct
 * connection and releasing resources.
 */
package com.hm.saas.activator.ap

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback

@Keep
interface IHMNoSaasApAddManager {


    fun release()

    /**
     * 获取设备ap wifi ssid列表，不一定能全部获取到
     */
    fun getAPDeviceWifiList(callback: IGetWiFiListCallback)

    fun pollCheckWifiSSID(suffix: String = "-ap", listener: IAPCheckWifiSSIDListener)

    fun sendWifiInfoToDevice(
        wifiSsid: String,
        wifiPassword: String,
        timeout: String,
        finishState: IAPNoSaasAddDeviceListener,
    )

    fun startDirect(timeout: Int = 60, callback: IAPDeviceConnectCallback)

}
