/*
 * Adapts the IZJViewerBluetoothAddDev interface to a BluetoothAddDevice helper, which is built
 * from the activity passed to the constructor. Each method passes its arguments straight to that
 * helper. The field is nullable and every call goes through a safe call, so if it were null each
 * method would do nothing. destory calls onDestroy on the helper but keeps the reference.
 */
package com.evlevio.smarthome.viewer.api.addDevice.bluetooth

import androidx.appcompat.app.AppCompatActivity

import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothAddDev
import com.evlevio.smarthome.viewer.api.addDevice.BluetoothAddDevice
import com.evlevio.smarthome.viewer.callback.IAddDeviceCallback
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback

class ZJViewerBluetoothAddDevImpl(activity: AppCompatActivity) : IZJViewerBluetoothAddDev {
    private var bluetoothAddDev: BluetoothAddDevice? = BluetoothAddDevice(activity)

    override fun closeGattConnection() {
        bluetoothAddDev?.closeGattConnection()
    }

    /**
     * The helper is released but the field is not cleared, so calls made after this still reach
     * the same BluetoothAddDevice.
     */
    override fun destory() {
        bluetoothAddDev?.onDestroy()
    }

    override fun searchBluetoothDevice(timeout: Long, interval: Long, searchDeviceCallback: ISearchBluetoothDeviceCallback) {
        bluetoothAddDev?.searchBluetoothDevice(timeout, interval, searchDeviceCallback)
    }

    override fun stopSearchDevice() {
        bluetoothAddDev?.stopSearchDevice()
    }

    override fun addBluetoothDevice(
        wifiSsid: String?,
        wifiPassword: String?,
        time: String?,
        interval: Long,
        callback: IAddDeviceCallback
    ) {
        // No checks here: null wifiSsid, wifiPassword or time values reach the helper as they are.
        bluetoothAddDev?.addBluetoothDevice(wifiSsid, wifiPassword, time, interval, callback)
    }

}
