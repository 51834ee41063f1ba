/*
 * Provisions a Bluetooth device onto Wi-Fi and binds it to a group, after an optional search for
 * nearby candidates. The search uses a BLE scan on Android 5.0 and later, or classic discovery
 * through a broadcast receiver on older versions. Both paths filter advertisements by parsed
 * scan-record fields and collect matches into a shared list, which is reported periodically and
 * again at timeout. Adding runs in a fixed chain: find or create an empty group, fetch a bind
 * code, build the Wi-Fi/bind-code/time-zone payload, connect GATT, retry service discovery, write
 * the payload, then wait for onBindDeviceResult. A single main-looper handler carries progress
 * posts, timeouts and periodic reports, so each removeCallbacksAndMessages(null) cancels every
 * pending task of both flows.
 */
package com.evlevio.smarthome.viewer.api.addDevice

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.evlevio.smarthome.viewer.api.IZJViewerGroupManager
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.BluetoothDeviceModel
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.business.impl.NativeUser
import com.evlevio.smarthome.viewer.callback.IAddDeviceCallback
import com.evlevio.smarthome.viewer.callback.IBindDeviceListener
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback
import com.evlevio.smarthome.viewer.callback.IGetBindCodeCallback
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.util.ScanRecordUtil

import java.io.IOException
import java.util.ArrayList
import java.util.TimeZone
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BluetoothAddDevice(private val activity: AppCompatActivity) : IBindDeviceListener {

    private var macAddress: String? = ""
    private var ssid: String? = ""
    private var paw: String? = ""

    /**
     * Characteristic UUID that findCharacteristic looks for and that is also stored in every
     * BluetoothDeviceModel built by the legacy receiver.
     */
    private val MY_UUID = UUID.fromString("00002c11-0000-1000-8000-00805f9b34fb")
    /**
     * Set whenever a matching named advertisement is seen, even one already in the list. The
     * periodic runnable clears it after reporting, so a report is sent only after a fresh
     * sighting.
     */
    private var isSearchDeviceFound :Boolean = false
    /**
     * Main-looper handler that carries progress posts, timeouts and periodic search reports.
     * Clearing it with null removes all of them at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Current GATT connection. connectDevice closes the previous one before replacing it.
     */
    private var bluetoothGatt: BluetoothGatt? = null

    private var outtime: Int = 99999
    private var addDeviceCallback: IAddDeviceCallback? = null

    private var bindCode :String? = null
    /**
     * Group the device is bound into: either an existing empty group or a newly created one. It is
     * passed to getBindCode and to startAddNewDevice.
     */
    private var groupID :String? = ""
    private var bluetoothLeScanner :BluetoothLeScanner? = null

    private var searchCallback :ISearchBluetoothDeviceCallback? = null
    /**
     * Search results. Duplicates are skipped with contains, so whether two sightings count as the
     * same device depends on BluetoothDeviceModel equality.
     */
    private var bluetoothDeviceList: MutableList<BluetoothDeviceModel> = ArrayList()
    private var isDestroy :Boolean = false
    private var scanCallback: ScanCallback? = null
    private var callSuccessFlag: Boolean = false

    private var writeUuid : UUID? = null
    /**
     * Guard for the discovery retry loop in startFindGattService. It is reset to false before each
     * connect and set to true once discovery succeeds or the link drops.
     */
    private var isSearchService : Boolean = false
    /**
     * Payload built in getBindCode. onServicesDiscovered writes it only when it is non-null, so
     * the connection must follow payload creation.
     */
    private var writeData : ByteArray? = null

    /** 低于 android 5.0 的扫描结果及 ACL 连接事件 */
    private val bluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Handles ACTION_FOUND only when the classic-discovery path registered it, and handles ACL
        // connect/disconnect when addBluetoothDevice registered it.
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action

            if (BluetoothDevice.ACTION_FOUND == action) {
                // 广播接收
                val device: BluetoothDevice? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                    } else {
                        intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    }
                // Raw advertisement bytes are read from this extra and parsed by ScanRecordUtil.
                val scanRecord = intent.getByteArrayExtra("android.bluetooth.device.extra.EXTRA_SCAN_RECORD")
                val scanRecordUtil = ScanRecordUtil.parseFromBytes(scanRecord)
                val uuid = scanRecordUtil?.serviceUuids?.get(0)
                val TAG = "BluetoothAddDevice"
                ZJLog.d(TAG, "uuid:$MY_UUID"+"  deviceName:"+device?.name)
                // Accepts a device only when the parsed company equals "HM" and the first
                // advertised service UUID equals the given string.
                if ("HM" == scanRecordUtil?.company && "0000010a-0000-1000-8000-00805f9b34fb" == uuid?.uuid.toString()) {
                    val deviceName = device?.name
                    val bindMac = device?.address
                    // Unnamed devices are dropped, so a matching device that advertises no name
                    // never appears in the list.
                    if (!TextUtils.isEmpty(deviceName)){
                        isSearchDeviceFound = true
                        val bluetoothDeviceModel = BluetoothDeviceModel(deviceName, bindMac, MY_UUID.toString())

                        if (!bluetoothDeviceList.contains(bluetoothDeviceModel))
                            bluetoothDeviceList.add(bluetoothDeviceModel)
                    }
                }
            } else if (BluetoothDevice.ACTION_ACL_CONNECTED == action) {
                val device: BluetoothDevice? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                    } else {
                        intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    }
                if (device != null){
                    val deviceName: String? = device.name
                    val deviceAddress: String? = device.address

                    // An ACL link coming up cancels every pending handler task, including the add
                    // timeout and any search timeout or periodic report.
                    handler.removeCallbacksAndMessages(null)
                }

            }  else if (BluetoothDevice.ACTION_ACL_DISCONNECTED == action) {

            }
        }
    }

    /**
     * These callbacks run off the main thread. Progress updates are therefore posted to the
     * handler, except onError in the fallback branch, which is called directly.
     */
    private val gattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    handler.post {
                        addDeviceCallback?.onAddedProgress(50)
                    }

                    // Discovery is started from here, so services are looked up only after a
                    // connection exists.
                    startFindGattService()
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    // 断开连接时停止服务发现重试
                    isSearchService = true
                }
                else -> {
                    addDeviceCallback?.onError("wifi connect error startus"+status+"  newState:"+newState)
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            // Progress 70 is posted before the status check, so it is reported even when discovery
            // failed.
            handler.post {
                addDeviceCallback?.onAddedProgress(70)
            }


            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Stops the retry loop in startFindGattService.
                isSearchService = true
                // Searches every discovered service for the characteristic and takes the first
                // match.
                val characteristic = findCharacteristic(gatt, MY_UUID.toString())
                if (characteristic != null) {
                    writeUuid =  characteristic.uuid

                    if (writeData != null){
                        // API 33+ uses the overload that takes the bytes directly. Older versions
                        // set the value on the characteristic first and then write it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            val byteArray = writeData!!
                            bluetoothGatt?.writeCharacteristic(characteristic,byteArray,BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                        }else{
                            characteristic.setValue(writeData)
                            bluetoothGatt?.writeCharacteristic(characteristic)
                        }
                        // Native adding starts right after the write is issued, not after
                        // onCharacteristicWrite confirms it.
                        NativeUser.getInstance().startAddNewDevice(groupID)
                    }
                }
            }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            super.onCharacteristicChanged(gatt, characteristic, value)
            ScanRecordUtil.bytesToHex(value)
        }

        // Progress 90 is posted whatever the write status is.
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic?, status: Int) {
            super.onCharacteristicWrite(gatt, characteristic, status)

            handler.post {
                addDeviceCallback?.onAddedProgress(90)
            }

        }
    }

    /**
     * Disconnects and then releases the connection. It is called after a bind result and from
     * onDestroy.
     */
    fun closeGattConnection() {
        if (bluetoothGatt!=null){
            bluetoothGatt?.disconnect()
            bluetoothGatt?.close()
        }
    }

    /**
     * 添加设备：通过蓝牙向设备下发 wifi SSID、密码和绑定码
     * outtime: 超时时间（秒）
     */
    fun addBluetoothDevice(macAddress: String?, ssid: String?, paw: String?, outtime:Long, iAddDeviceCallback: IAddDeviceCallback) {
        this.addDeviceCallback = iAddDeviceCallback
        this.macAddress = macAddress
        this.ssid = ssid
        this.paw = paw
        // Drops stale timeouts or search reports so they cannot fire during this add.
        handler.removeCallbacksAndMessages(null)
        // Bind results arrive asynchronously through onBindDeviceResult once the device has
        // joined.
        NativeInternal.getInstance().addBindDeviceListener(this)

        // ACL events let a link coming up cancel pending handler tasks (see the receiver).
        val connectedFilter = IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED)
        activity.registerReceiver(bluetoothReceiver,connectedFilter)

        val disconnectedFilter = IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        activity.registerReceiver(bluetoothReceiver,disconnectedFilter)

        val groupManagerInstance = ZJViewerSdk.getInstance().groupManagerInstance

        // An empty string means no reusable group exists, which triggers group creation below.
        val emptyGroupID = getEmptyGroupID(groupManagerInstance)
        groupID = emptyGroupID

        if (TextUtils.isEmpty(groupID)){
            // The group is created with an empty name. The bind code is fetched only in the
            // success callback, so a creation failure ends the chain with onError.
            groupManagerInstance.createGroup("", null, object : ICreateGroupCallback {
                override fun onSuccess(pGroupId: String?, pGroupName: String?) {
                    groupID =  pGroupId
                    getBindCode(groupID, macAddress)
                }

                override fun onError(errorCode: Int) {
                    addDeviceCallback?.onError("on create group id failure  errorCode:"+errorCode)
                }
            })
        }else{
            getBindCode(groupID, macAddress)
        }

        // 超时回调
        handler.postDelayed({
            addDeviceCallback?.onError("on Tomeout")
        }, (outtime*1000).toLong())
    }

    /**
     * Returns the first group owned by the current user whose device and user lists are both null
     * or empty, or "" when no such group exists.
     */
    private fun getEmptyGroupID(groupManagerInstance: IZJViewerGroupManager): String {
        // 查找当前用户拥有的、没有设备和成员的空分组
        var groupId = ""
        for (bean in groupManagerInstance.groupList) {
            val deviceList: List<*>? = bean.deviceList
            val userList: List<*>? = bean.userList
            if ((deviceList == null || deviceList.isEmpty()) &&
                (userList == null || userList.isEmpty()) &&
                bean.ownerId == ZJViewerSdk.getInstance().userInstance.userId
            ) {
                groupId = bean.groupId
                break
            }
        }

        return groupId
    }

    /**
     * On success, builds a sequence of records, each shaped as [length, type, value], where length
     * is the value size plus one for the type byte. Types are 1 for SSID, 2 for password, 3 for
     * bind code and 6 for time zone ID. For example, SSID "ab" gives header [3, 1] followed by its
     * converted bytes.
     */
    private fun getBindCode(groupId: String?, mac:String?) {
        handler.post {
            addDeviceCallback?.onAddedProgress(10)
        }

        ZJViewerSdk.getInstance().userInstance.getBindCode(groupId, object : IGetBindCodeCallback {
            override fun onSuccess(bindCode: String?, lifeTime: Int) {
                this@BluetoothAddDevice.bindCode = bindCode
                val ssidData = ssid?.toByteArray() ?: ByteArray(0)
                // Length is taken from the raw bytes before conversion. toByte wraps values above
                // 127 to negative bytes.
                val ssidLength = (ssidData.size + 1).toByte()
                val header1 = byteArrayOf(ssidLength, 0x01)
                val ssidHeaderData = header1 + (ScanRecordUtil.bytesToHexByteArray(ssidData))

                val pawData = paw?.toByteArray() ?: ByteArray(0)
                val pwdLength = (pawData.size + 1).toByte()
                val header2 = byteArrayOf(pwdLength, 0x02)
                val pwdHeaderData = header2 + (ScanRecordUtil.bytesToHexByteArray(pawData))

                // The bind-code length counts String characters, while its value uses the encoded
                // bytes.
                val mbLength = ((bindCode?.length ?: 0) + 1).toByte()
                val header3 = byteArrayOf(mbLength, 0x03)
                val mbData = bindCode?.toByteArray() ?: ByteArray(0)
                val mbHeaderData = header3 + (ScanRecordUtil.bytesToHexByteArray(mbData))

                // The device receives the phone's current zone ID, for example "Europe/Paris" (12
                // characters) gives header [13, 6].
                val current = TimeZone.getDefault()
                val timeZoneId = current.getID()
                val header6 = byteArrayOf((timeZoneId.length + 1).toByte(), 0x06)
                val timeZoneIdData = timeZoneId.toByteArray()
                val offSetHeaderData = header6 + (ScanRecordUtil.bytesToHexByteArray(timeZoneIdData))

                // Record order is SSID, password, bind code, time zone.
                val data = (ssidHeaderData + pwdHeaderData + mbHeaderData + offSetHeaderData)
                ZJLog.d("BluetoothAddDevice1", "writeData:${data}   bindCode:$bindCode   lifeTime:$lifeTime")
                writeData = data

                // Connecting only after writeData is set ensures onServicesDiscovered has
                // something to write.
                connectDevice(mac)
            }

            override fun onError(errorCode: Int) {
                addDeviceCallback?.onError("on get bind code failure  errorCode:"+errorCode)
            }
        })
    }

    // 连接设备的 GATT 服务
    private fun connectDevice(macAddress: String?){
        // Progress 30 is posted before the permission check, so it is reported even when the
        // method then fails.
        handler.post {
            addDeviceCallback?.onAddedProgress(30)
        }

        // Android 12 及以上需要 BLUETOOTH_CONNECT 权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

            // On Android 12 and later, a missing BLUETOOTH_CONNECT permission ends the chain here
            // without connecting.
            addDeviceCallback?.onError("not Permission Manifest.permission.BLUETOOTH_CONNECT")
            return
        }

        try {
            val bluetoothManager =
                activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val bluetoothAdapter = bluetoothManager.adapter
            // getRemoteDevice throws IllegalArgumentException for a malformed address, which the
            // catch below reports through onError.
            val device = bluetoothAdapter.getRemoteDevice(macAddress)
            if (device != null) {
                // Resets the retry guard and closes any previous connection so only one GATT
                // client is active. autoConnect false requests a direct connection.
                isSearchService = false
                bluetoothGatt?.close()
                bluetoothGatt = device.connectGatt(activity, false, gattCallback)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            addDeviceCallback?.onError("e:"+e.message)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            addDeviceCallback?.onError("e:"+e.message)
        }
    }

    /**
     * Iterates services in discovery order and returns the first one containing the
     * characteristic. Returns null when gatt is null or nothing matches.
     */
    private fun findCharacteristic(gatt: BluetoothGatt?, UUid: String): BluetoothGattCharacteristic? {
        gatt?.services?.forEach { service ->
            val characteristic =
                service.getCharacteristic(UUID.fromString(UUid))
            if (characteristic != null) {
                return characteristic
            }
        }
        return null
    }

    /**
     * Each teardown step has its own try so one failure does not skip the rest: stopping the scan
     * or legacy receiver, then unregistering the ACL receiver, then removing all bind listeners,
     * not only this one, and closing GATT.
     */
    fun onDestroy() {
        try { // 停止扫描、注销广播并断开连接
            handler.removeCallbacksAndMessages(null)
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    bluetoothLeScanner?.stopScan(scanCallback)
                } else {
                    activity.applicationContext.unregisterReceiver(bluetoothReceiver)
                }
            } catch (e: Exception) {
            }
            try {
                activity.unregisterReceiver(bluetoothReceiver)
            } catch (e: IllegalArgumentException) {
            }

            NativeInternal.getInstance().removeAllBindDeviceListener()
            closeGattConnection()
        } catch (e: Exception) {
        }
    }

    /**
     * Both times are in seconds. For example, callbackTime 2 and callTime 0 give a 10-second
     * search (callTime below 1 defaults to 10) with reports checked every 2 seconds.
     */
    fun searchBluetoothDevice(callbackTime: Long,callTime:Long,searchBluetoothDeviceCallback: ISearchBluetoothDeviceCallback) {
        // Each search starts from an empty list, so the list is not carried over from earlier
        // searches.
        bluetoothDeviceList.clear()
        isSearchDeviceFound = false

        searchCallback = searchBluetoothDeviceCallback
        val searchTime = if (callTime<1) 10L else callTime
        searchdevice()
        // 搜索超时
        handler.postDelayed({
            // At timeout, the scan stops and the full list is reported with TIME_OUT, even when it
            // is empty. Clearing the handler then ends the periodic runnable.
            stopSearchDevice()
            searchCallback?.onSearchResult(ErrorEnum.TIME_OUT,bluetoothDeviceList)
            handler.removeCallbacksAndMessages(null)
        }, searchTime*1000)

        // 每隔 callbackTime 秒回调一次搜索结果
        val retryRunnable = object : Runnable {
            override fun run() {
                // Reports only when the list is non-empty and a matching advertisement has arrived
                // since the last tick. Otherwise the same list is not re-sent.
                val isDeviceFound = (bluetoothDeviceList.isNotEmpty() && isSearchDeviceFound)
                if (isDeviceFound){
                    isSearchDeviceFound = false

                    searchCallback?.onSearchResult(ErrorEnum.SUCCESS, bluetoothDeviceList)
                }
                // Reschedules itself until the handler is cleared by the timeout,
                // stopSearchDevice, an ACL connect or a new add.
                handler.postDelayed(this, callbackTime*1000)
            }
        }
        // A callbackTime of zero or less disables periodic reports, leaving only the timeout
        // report.
        if (callbackTime > 0) {
            handler.postDelayed(retryRunnable, callbackTime*1000)
        }
    }

    /**
     * Callers should set searchCallback first, because it reports ERR synchronously when the
     * adapter is missing or off.
     */
    private fun searchdevice() {
        // Android 5.0 及以上使用 BLE 扫描，否则使用经典蓝牙发现
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val bluetoothManager = activity.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
            val bluetoothAdapter = bluetoothManager?.adapter

            ZJLog.d("BluetoothAddDevice", "bluetoothAdapter:$bluetoothAdapter  isEnabled:"+bluetoothAdapter?.isEnabled)
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
                // 蓝牙不可用或未打开
                searchCallback?.onSearchResult(ErrorEnum.ERR,bluetoothDeviceList)
                return
            }
            bluetoothLeScanner = bluetoothAdapter.bluetoothLeScanner

            // Accepts an advertisement only when the parsed company is "HM" and one of its
            // broadcast details has type 2 with data "010A".
            scanCallback = object : ScanCallback() {
                override fun onScanResult(callbackType: Int, result: ScanResult) {
                    super.onScanResult(callbackType, result)
                    val device: BluetoothDevice = result.device
                    // 自行解析广播数据过滤设备
                    val scanRecord: ScanRecord? = result.getScanRecord()
                    val bytes = scanRecord?.getBytes()
                    val scanRecordUtil: ScanRecordUtil? = ScanRecordUtil.parseFromBytes(bytes)
                    var serviceList = scanRecordUtil?.bluetoothBroadcastDetailss?.iterator()

                    ZJLog.d("BluetoothAddDevice", "uuid:$MY_UUID"+"  deviceName:"+device.name)

                    if ("HM" == scanRecordUtil?.company) {
                        ZJLog.d("broadcastDetails", "broadcastDetails:" + (scanRecordUtil?.bluetoothBroadcastDetailss ?: null))

                        var isConfig = false
                        if (serviceList != null){
                            while (serviceList!!.hasNext()){
                                val next = serviceList.next()
                                if (next.type == 2 && next.data == "010A"){
                                    isConfig = true
                                    break;
                                }
                            }
                        }

                        if (isConfig){
                            val name = device.getName()
                            val mac = device.getAddress()
                            if (!TextUtils.isEmpty(name)){
                                isSearchDeviceFound = true
                                // Stores the same characteristic UUID string as MY_UUID.
                                val bluetoothDeviceModel = BluetoothDeviceModel(name, mac, "00002c11-0000-1000-8000-00805f9b34fb")

                                if (!bluetoothDeviceList.contains(bluetoothDeviceModel))
                                    bluetoothDeviceList.add(bluetoothDeviceModel)
                            }
                        }
                    }
                }
            }

            // Default settings with an empty filter list deliver every advertisement, and matching
            // happens in the callback above.
            val settings: ScanSettings = ScanSettings.Builder().build()
            // 不设置过滤条件，在回调中自行过滤
            val filters = mutableListOf<ScanFilter>()
            bluetoothLeScanner?.startScan(filters, settings, scanCallback)
        }else{
            // The legacy path registers on the application context, which is why the stop and
            // destroy paths unregister from applicationContext.
            activity.applicationContext!!.registerReceiver(bluetoothReceiver, IntentFilter(BluetoothDevice.ACTION_FOUND))
            val bluetoothManager: BluetoothManager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val bluetoothAdapter = bluetoothManager.adapter
            bluetoothAdapter.startDiscovery()

        }
    }

    /**
     * Clears every handler task, including an add timeout. If stopScan throws, the remaining steps
     * are skipped.
     */
    fun stopSearchDevice(){
        try { // 停止扫描并注销广播
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                bluetoothLeScanner?.stopScan(scanCallback)
            } else {
                activity.applicationContext.unregisterReceiver(bluetoothReceiver)
            }

            isDestroy = true
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }
    }

    /**
     * Results with an empty bind code are ignored. Any other result ends the add: GATT is closed,
     * the timeout is cleared and this listener is removed before the outcome is dispatched.
     */
    override fun onBindDeviceResult(bindCode: String?, deviceName: String?, deviceId: String?, errorCode: Int) {
        ZJLog.d("BluetoothAddDevice1", "onBindDeviceResult  bind device status bindCode:"+bindCode+" errorCode:"+errorCode)
        if (TextUtils.isEmpty(bindCode)) {
            return
        }

        closeGattConnection()

        handler.removeCallbacksAndMessages(null)
        NativeInternal.getInstance().removeBindDeviceListener(this)
        // 绑定结果
        if (errorCode == ErrorEnum.SUCCESS.intValue()) {
            // 添加成功
            addDeviceCallback?.let {
                // onActiveSuccess is called directly, while progress 100 is posted. The caller
                // therefore sees success before the final progress value.
                it.onActiveSuccess(deviceId)
                handler.removeCallbacksAndMessages(null)
            }

            handler.post {
                addDeviceCallback?.onAddedProgress(100)
            }

        } else if (errorCode == ErrorEnum.ERR_EXIST.intValue()) {
            // 设备已被自己添加
            addDeviceCallback?.onAddedBySelf(deviceId, deviceName)

        } else if (errorCode == ErrorEnum.DEVICE_IS_IN_GROUP.intValue()) {
            // 设备已被他人添加
            addDeviceCallback?.onAddedByOther(deviceId, deviceName)

        } else {
            // 添加失败
            addDeviceCallback?.onError("add device error errorCode : "+errorCode)

        }
    }

    // 在服务发现完成前每秒重试一次 discoverServices
    private fun startFindGattService() {
        // Runs on the main thread and calls discoverServices about once per second until
        // isSearchService turns true. It stops early if the call returns false or the connection
        // is null. For example, if discovery succeeds after 2.5 s, calls are made at 0, 1 and 2 s
        // and the loop exits at the next check.
        GlobalScope.launch(Dispatchers.Main) {
            while (!isSearchService){
                if (bluetoothGatt?.discoverServices() != true) break
                delay(1000)
            }
        }
    }

}
