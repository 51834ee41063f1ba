/*
 * Runs a Bluetooth LE scan and keeps a list of devices that qualify for adding. `initBle` must
 * succeed before `startDiscoveryDevice` can scan. Each scan result goes through `filterBle`, which
 * parses the advertisement and appends new matches to the shared list. `searchCallback` is given
 * `SUCCESS` with the whole list each time a device is appended, and `TIME_OUT` when the scan fails
 * or its timer expires. A coroutine on the main thread holds the timer and stops the scan once the
 * timer reports.
 */
package com.hm.saas.activator.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.text.TextUtils

import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.bean.BLEModel
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback
import com.evlevio.smarthome.viewer.constant.BleDeviceStatus
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.util.BleUtils
import com.evlevio.smarthome.viewer.util.ScanRecordUtil
import com.hm.utils.HmLogUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BleScanner {

    private var bleAdapter: BluetoothAdapter? = null
    private var bleLeScanner: BluetoothLeScanner? = null
    private var bleManager: BluetoothManager? = null
    /**
     * SupervisorJob keeps a cancelled or failed timeout coroutine from cancelling the scope, so
     * later scans can still launch in it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var scanTimeoutJob: Job? = null
    private val bluetoothDeviceList = mutableListOf<BLEModel>()
    private var searchCallback: ISearchBluetoothDeviceCallback? = null

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // A result with no device, scan record or raw bytes is dropped without notice.
            val device = result.device ?: return
            val scanRecord = result.scanRecord ?: return
            val scanData = scanRecord.bytes ?: return
            filterBle(device, result.rssi, scanData)
        }

        override fun onScanFailed(errorCode: Int) {
            HmLogUtils.e(TAG, "onScanFailed errorCode: $errorCode")
            // The timer is cancelled first so a second TIME_OUT report cannot follow this one.
            scanTimeoutJob?.cancel()
            scanTimeoutJob = null
            searchCallback?.onSearchResult(ErrorEnum.TIME_OUT, getBluetoothDeviceList())
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun filterBle(device: BluetoothDevice, rssi: Int, bs: ByteArray) {
        val broadcasts = ScanRecordUtil.parseFromBytes(bs) ?: return
        val broadcastDetailss = broadcasts.bluetoothBroadcastDetailss
        val appId = broadcasts.appID
        var uuid: String
        var bdId = device.name ?: ""
        // A device qualifies only if its advertised name contains "Care" or the parsed company is
        // "HM".
        val isLongTong = bdId.isNotEmpty() && bdId.contains("Care")
        val isCC = "HM" == broadcasts.company
        if (isLongTong || isCC) {
            val it = broadcastDetailss.iterator()
            // 设备名称
            var bdName: String = ApplicationProxy.application.getString(R.string.unknown_label)
            val bluetoothMac = device.address
            var isAddDevice = false
            while (it.hasNext()) {
                val next = it.next()
                // For a "Care" device every entry takes this branch, so type 9 and type 22 entries
                // are never read for it; it still needs at least one entry, otherwise isAddDevice
                // stays false.
                if ((next.type == 2 && "010A" == next.data) || isLongTong) {
                    isAddDevice = true
                    continue
                }
                // Type 9 data only fills in the id when the device reported no name. For example,
                // entries type 9 "XYZ", type 2 "010A" and type 22 "abc" give id "XYZ", name "abc",
                // and the device is added.
                if (bdId.isEmpty() && next.type == 9) {
                    val data = next.data
                    if (!data.isNullOrEmpty()) {
                        bdId = next.data
                        continue
                    }
                }
                if (next.type == 22) {
                    uuid = next.data
                    bdName = uuid
                }
            }
            if (!isAddDevice) {
                return
            }
            bdId = if (bdId.isEmpty()) "BT_NewDevice" else bdId
            val uuid = BleUtils.INSTANCE.getServiceUuid(isLongTong)

            val model = BLEModel(bdId, bluetoothMac, uuid, bdName, appId, BleDeviceStatus.NO_ADD)
            // This checks the final id, which can come from type 9 data, not only from the device
            // name.
            if (bdId.contains("Care")) {
                model.isLongTong = true
            }

            model.blueDevice = device
            // Duplicate detection depends on BLEModel's equality. A repeat sighting only refreshes
            // the stored name and sends no callback.
            val findIt = bluetoothDeviceList.indexOf(model)
            if (findIt < 0) {
                bluetoothDeviceList.add(model)
                HmLogUtils.i(TAG, "broadcastDetails:listSize:${bluetoothDeviceList.size}")
                // The callback gets the live list itself, which later scans keep changing.
                searchCallback?.onSearchResult(ErrorEnum.SUCCESS, bluetoothDeviceList)
            } else {
                bluetoothDeviceList[findIt].bluetoothDeviceName = model.bluetoothDeviceName
            }
        }
    }

    fun destroy() {
        stopDiscoveryDevice()
        // Only running jobs are cancelled, so a later scan still gets its timeout.
        scope.coroutineContext.cancelChildren()
        searchCallback = null
        bluetoothDeviceList.clear()
    }

    fun getBluetoothDeviceList(): MutableList<BLEModel> {
        // Returns the internal list itself, so changes made by callers also change the scanner's
        // state.
        return bluetoothDeviceList
    }

    fun getModelByBindCode(bindCode: String?): BLEModel? {
        // Returns the first match. TextUtils.equals treats two nulls as equal.
        return bluetoothDeviceList.firstOrNull { TextUtils.equals(it.bindCode, bindCode) }
    }

    fun getModelByMacAddress(macAddress: String?): BLEModel? {
        return bluetoothDeviceList.firstOrNull { TextUtils.equals(it.macAddress, macAddress) }
    }

    fun initBle(): Boolean {
        val manager = ApplicationProxy.application.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        // Returns false when there is no BluetoothManager or no adapter. The LE scanner can still
        // be null when this returns true.
        bleManager = manager ?: return false
        bleAdapter = manager.adapter
        bleLeScanner = bleAdapter?.bluetoothLeScanner
        if (bleAdapter != null) {
            HmLogUtils.i(TAG, "support bluetooth 4.0")
        }
        return bleAdapter != null
    }

    fun isDiscovery(): Boolean {
        return bleAdapter?.isDiscovering == true
    }

    fun isEnable(): Boolean {
        return bleAdapter?.isEnabled == true
    }

    fun startDiscoveryDevice(deviceSearchListener: ISearchBluetoothDeviceCallback, scanTime: Int) {
        // The list is cleared even when the method returns early, so an aborted start also drops
        // earlier results.
        bluetoothDeviceList.clear()
        if (bleAdapter == null) {
            HmLogUtils.e(TAG, "startDiscoveryDevice-->bluetooth4Adapter == null")
            return
        }
        searchCallback = deviceSearchListener
        HmLogUtils.i(TAG, "start scan ble device")

        val scanner = bleLeScanner ?: run {
            HmLogUtils.e(TAG, "startDiscoveryDevice-->bluetoothLeScanner == null")
            return
        }

        try {
            scanner.startScan(scanCallback)
        } catch (e: IllegalStateException) {
            HmLogUtils.e(TAG, "startScan failed: ${e.message}")
            searchCallback?.onSearchResult(ErrorEnum.TIME_OUT, getBluetoothDeviceList())
            return
        }

        // Only one timer is kept: a timer from an earlier start is cancelled before the new one is
        // launched.
        scanTimeoutJob?.cancel()
        scanTimeoutJob = scope.launch {
            // scanTime is in seconds, for example 10 gives a 10000 ms delay.
            delay(scanTime * 1000L)
            // The report comes before the stop, so the callback sees the list while the scan is
            // still running.
            searchCallback?.onSearchResult(ErrorEnum.TIME_OUT, getBluetoothDeviceList())
            stopDiscoveryDevice()
        }
    }

    fun stopDiscoveryDevice() {
        // The timer is cancelled before the adapter check, so a manual stop never produces a later
        // TIME_OUT report.
        scanTimeoutJob?.cancel()
        scanTimeoutJob = null
        if (bleAdapter == null) {
            HmLogUtils.e(TAG, "stopDiscoveryDevice-->bluetooth4Adapter == null")
            return
        }
        HmLogUtils.i(TAG, "stop scan ble device")
        try {
            bleLeScanner?.stopScan(scanCallback)
        } catch (e: IllegalStateException) {
            HmLogUtils.e(TAG, "stopScan failed: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "BleScanner"
    }
}
