package com.hm.saas.activator.qr

import androidx.annotation.Keep

/**
 * 二维码配网设备接口。
 */
@Keep
interface IHMQRAddManager {

    /**
     * 开始配网超时逻辑
     * @param waitAddDeviceSecond    配网超时时间，秒(s)
     */
    fun startAddDeviceTimeout(waitAddDeviceSecond: Int = 120, listener: IQRCountDownListener? = null)

    /**
     * 初始化二维码配网任务的manager。
     * @param callback  设备添加回调，及添加回调
     */
    fun init(callback: IQRAddDeviceListener?)

    /**
     * 释放二维码配网任务的manager，释放资源。
     */
    fun release()

    /**
     * 生成一个二维码配网信息。
     * @param ssid          路由ssid
     * @param password      路由密码
     * @param isGroupQr     是否群主二维码
     * @param isSsidOnly    是否只使用ssid绑定设备
     */
    fun generateQRCode(
        ssid: String,
        password: String,
        isGroupQr: Boolean = false,
        isSsidOnly: Boolean = false
    ): String
}
