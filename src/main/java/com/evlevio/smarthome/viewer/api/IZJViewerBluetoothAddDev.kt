package com.evlevio.smarthome.viewer.api

import androidx.annotation.Keep
import com.evlevio.smarthome.viewer.callback.IAddDeviceCallback
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback

/**
 * 蓝牙添加设备接口
 */
@Keep
interface IZJViewerBluetoothAddDev {

    /**
     * 搜索蓝牙设备
     * @param scanPeriod 扫描周期
     * @param intervalTime  请求间隔时间
     */
    fun searchBluetoothDevice(scanPeriod: Long, intervalTime: Long, searchCallback: ISearchBluetoothDeviceCallback)

    /**
     * 停止搜索设备
     */
    fun stopSearchDevice()


    /**
     * 取消BLE连接
     */
    fun closeGattConnection()

    /**
     * 与蓝牙设备配网
     * @param ssid 配网WiFi名称
     * @param psd 配网WiFi密码
     * @param productId 产品ID
     * @param addDevice 添加设备的回调
     */
    fun addBluetoothDevice(ssid: String, psd: String, productId: String, timeout: Long, addDevice: IAddDeviceCallback)


    fun destory()
}
