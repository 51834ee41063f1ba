/*
 * Declares the steps of an AP-mode add flow: initialize, check that the phone is on the device
 * hotspot, wait for the device over P2P, fetch the device's Wi-Fi list, send Wi-Fi credentials to
 * add the device, and release everything. Defaults are "-ap" for the keyword and 60 seconds for
 * startDirect.
 */
package com.hm.saas.activator.ap

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback

@Keep
interface IHMApAddManager {

    fun init(callback: IResultCallback)

    /**
     * 获取'AP设备'的wifi列表
     */
    fun getAPDeviceWifiList(callback: IGetWiFiListCallback)

    /**
     * 接口作用：轮询'AP设备'的ssid前缀 返回当前手机是否连接上设备热点
     * @param[ssidKeyWord] : AP设备wifi名称包含的ssid关键词(默认"-ap")
     */
    fun pollCheckWifiSSID(ssidKeyWord: String = "-ap", listener: IAPCheckWifiSSIDListener)

    /**
     * 释放内存
     */
    fun release()

    /**
     * 发送wifi配置到设备并添加设备
     * @param[ssid] : wifi名
     * @param[password] : wifi密码
     * @param[listener] : addDeviceListener
     */
    fun sendWifiInfoToDevice(ssid: String, password: String, listener: IAPAddDeviceListener, timeout: Int = 120)

    /**
     * 手机连'AP设备'热点的成功回调后，该方法启动。
     * @param[pollTimer] : 轮询p2p时间 默认60 单位秒
     */
    fun startDirect(pollTimer: Int = 60, callback: IAPDeviceConnectCallback)
}
