/*
 * Keeps one Bluetooth LE GATT connection to a device and sends queued byte messages to it one at a
 * time. connectBleDevice opens the GATT with an inner callback. Connection then asks for an MTU, a
 * successful MTU change starts service discovery, and setupService picks the read and write
 * characteristics and starts a chain of descriptor writes. After that startWriteLoop drains the
 * write channel: each message waits for a write callback (packet stage) and then for an
 * acknowledgement (ack stage) before its listener hears success or timeout. Unexpected
 * disconnections are handed to retryCallback after a delay until connectCount reaches RETRY_COUNT,
 * and every timer runs in one scope that destroy cancels.
 */
package com.hm.saas.activator.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.evlevio.smarthome.viewer.api.addDevice.bluetooth.OnBleConnectListener
import com.evlevio.smarthome.viewer.api.addDevice.bluetooth.OnBleWriteListener
import com.evlevio.smarthome.viewer.api.addDevice.wifi.ClsUtils
import com.evlevio.smarthome.viewer.api.addDevice.wifi.TypeConversion
import com.evlevio.smarthome.viewer.bean.BleWriteDate
import com.evlevio.smarthome.viewer.util.ScanRecordUtil
import com.hm.utils.HmLogUtils

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.resume

class BleConnector {

    /**
     * Runs the timeouts and the retry on the main thread; cancelling it in destroy stops every
     * job, and anything launched after that is cancelled at once.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Replaced on every connectBleDevice call, and the previous GATT is closed first.
     */
    internal var mBleGatt: BluetoothGatt? = null
    private var bluetoothGattService: BluetoothGattService? = null
    /**
     * Chosen by setupService; sendMessage(ByteArray) fails with false while it is null.
     */
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    private var readCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * Each job below is cancelled before it is replaced, so at most one of each kind is pending.
     */
    private var connectTimeoutJob: Job? = null
    private var serviceDiscoverTimeoutJob: Job? = null
    private var writeLoopJob: Job? = null
    private var retryJob: Job? = null

    internal var onBleConnectListener: OnBleConnectListener? = null

    /**
     * Run by scheduleRetry after RETRY_DELAY; the connector never reconnects by itself, it only
     * calls this.
     */
    var retryCallback: Runnable? = null
    /**
     * True when this side asked for the disconnect (disConnectDevice or a timeout), so
     * STATE_DISCONNECTED reports onDisConnectSuccess instead of scheduling a retry.
     */
    var isDisConnect = false
    var isConnecting = false
    /**
     * Increased on each scheduled retry and never reset here; from 0, three unexpected
     * disconnections schedule retries (1, 2, 3) and the fourth is reported to the listener.
     */
    var connectCount = 0

    /**
     * Written by the sender and read in onCharacteristicWrite on the Bluetooth binder thread,
     * hence volatile.
     */
    @Volatile private var lastWrittenMsg: ByteArray? = null
    /**
     * Unlimited capacity, so trySend never fails for lack of room; after destroy cancels the
     * channel, sends are dropped.
     */
    private val writeChannel = Channel<BleWriteDate>(Channel.UNLIMITED)

    /**
     * Each holds the continuation the write loop is suspended on; the resume helpers take and
     * clear it atomically, so a continuation is resumed at most once.
     */
    internal val writeAckRef = AtomicReference<CancellableContinuation<Boolean>?>(null)
    internal val writePacketRef = AtomicReference<CancellableContinuation<Boolean>?>(null)

    private var serviceUUID: String? = null
    private var notifyUUID: String? = null
    private var writeUUID: String? = null

    /**
     * Descriptors still to be written; each one is written only after onDescriptorWrite reports
     * the previous one.
     */
    private val pendingDescriptors = ArrayDeque<BluetoothGattDescriptor>()
    /**
     * Remembers an ack that arrived while no ack continuation was waiting; cleared before each
     * message.
     */
    @Volatile private var writeAcked = false

    // ── Public API ─────────────────────────────────────────────────────────

    @SuppressLint("MissingPermission")
    fun connectBleDevice(
        context: Context,
        bluetoothDevice: BluetoothDevice?,
        connectOutTime: Long,
        serviceUUID: String,
        readUUID: String,
        writeUUID: String,
        isLangTong: Boolean,
        listener: OnBleConnectListener
    ) {
        // A null device fails at once with code -1 and leaves all state untouched.
        if (bluetoothDevice == null) {
            HmLogUtils.e(TAG, "connectBleDevice()-->bluetoothDevice == null")
            listener.onConnectFailure("bluetoothDevice is null", -1)
            return
        }
        // A call while a connection attempt is running is ignored and the listener is not called.
        if (isConnecting) {
            HmLogUtils.e(TAG, "connectBleDevice()-->isConnecting = true")
            return
        }
        // Cleared so that a coming disconnection counts as unexpected and can lead to a retry.
        isDisConnect = false
        this.serviceUUID = serviceUUID
        this.notifyUUID = readUUID
        this.writeUUID = writeUUID
        onBleConnectListener = listener

        HmLogUtils.i(TAG, "start connect device name：" + bluetoothDevice.name + "-->address" + bluetoothDevice.address)
        try {
            mBleGatt?.close()
            mBleGatt = null
            // autoConnect is false and the transport is LE; the callback keeps isLangTong for this
            // connection.
            mBleGatt = bluetoothDevice.connectGatt(
                context, false, CusBlueToothGattCallback(isLangTong),
                BluetoothDevice.TRANSPORT_LE
            )
            mBleGatt?.connect() ?: HmLogUtils.e(TAG, "mBleGatt is null")
            // Set only when connectGatt did not throw.
            isConnecting = true
        } catch (e: Exception) {
            HmLogUtils.e(TAG, "e:" + e.message)
        }

        // connectOutTime is in seconds, so 15 gives a 15000 ms delay; any connection state change
        // cancels it, otherwise it disconnects as intentional and reports a timeout.
        connectTimeoutJob?.cancel()
        connectTimeoutJob = scope.launch {
            delay(connectOutTime * 1000)
            isConnecting = false
            val gatt = mBleGatt ?: run {
                onBleConnectListener?.onConnectFailure("BleGatt is null", -1)
                HmLogUtils.e(TAG, "connectOutTimeRunnable-->mBluetoothGatt == null")
                return@launch
            }
            isDisConnect = true
            gatt.disconnect()
            onBleConnectListener?.onConnectFailure("connect timeout！", -1)
        }
    }

    @SuppressLint("MissingPermission")
    fun disConnectDevice() {
        // Releasing the ack stage with true makes the write loop report the current message as a
        // success.
        isDisConnect = true
        resumeWriteAck(true)
        mBleGatt?.disconnect() ?: HmLogUtils.e(TAG, "disConnectDevice-->bluetoothGatt == null")
    }

    fun sendMessage(bytes: ByteArray?, listener: OnBleWriteListener, isLangTong: Boolean) {
        // Null or empty messages are dropped without calling the listener; queued messages wait
        // until the write loop starts after service setup.
        if (bytes == null || bytes.isEmpty()) return
        writeChannel.trySend(BleWriteDate(bytes, listener, isLangTong))
    }

    @SuppressLint("MissingPermission")
    fun sendMessage(msg: ByteArray): Boolean {
        val msgText = String(msg, StandardCharsets.UTF_8)
        HmLogUtils.i(TAG, "sendMessage：${Arrays.toString(msg)} str = $msgText")
        val characteristic = writeCharacteristic ?: run {
            HmLogUtils.e(TAG, "sendMessage(byte[])-->writeGattCharacteristic == null")
            return false
        }
        val gatt = mBleGatt ?: run {
            HmLogUtils.e(TAG, "sendMessage(byte[])-->mBluetoothGatt == null")
            return false
        }
        // Stored before the write so the write callback can check and log it.
        lastWrittenMsg = msg
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            val result = gatt.writeCharacteristic(characteristic, msg, characteristic.writeType)
            HmLogUtils.i(TAG, "writeCharacteristic result: $result")
            // On API 33 and later the call returns a status code, which is compared with SUCCESS.
            result == BluetoothStatusCodes.SUCCESS
        } else {
            // Older APIs need the value stored on the characteristic before the write call.
            @Suppress("DEPRECATION")
            val isSet = characteristic.setValue(msg)
            HmLogUtils.i(TAG, "write characteristic data result：$isSet")
            @Suppress("DEPRECATION")
            val isWrite = gatt.writeCharacteristic(characteristic)
            HmLogUtils.i(TAG, "writeCharacteristic：$isWrite")
            isWrite
        }
    }

    fun sendMessage(msg: String): Boolean = sendMessage(TypeConversion.stringToByteArray(msg))

    @SuppressLint("MissingPermission")
    fun destroy() {
        // Cancelling the scope stops the timeouts, the retry and the write loop together.
        scope.cancel()
        try { mBleGatt?.disconnect() } catch (_: Exception) {}
        try { mBleGatt?.close() } catch (_: Exception) {}
        mBleGatt = null
        onBleConnectListener = null
        retryCallback = null
        bluetoothGattService = null
        readCharacteristic = null
        writeCharacteristic = null
        writeChannel.cancel()
        writeAckRef.set(null)
        writePacketRef.set(null)
    }

    /**
     * Stops every timer and the write loop but keeps the GATT and listener.
     */
    fun removeAllCallbacks() {
        connectTimeoutJob?.cancel()
        serviceDiscoverTimeoutJob?.cancel()
        writeLoopJob?.cancel()
        retryJob?.cancel()
    }

    /**
     * Stops only the two timeouts; the write loop and a pending retry keep running.
     */
    fun removeTimeoutCallbacks() {
        connectTimeoutJob?.cancel()
        serviceDiscoverTimeoutJob?.cancel()
    }

    // ── Private ────────────────────────────────────────────────────────────

    @SuppressLint("MissingPermission")
    private fun enableNotification(enable: Boolean, bluetoothGatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
        if (bluetoothGatt == null || characteristic == null) {
            HmLogUtils.e(TAG, "enableNotification-->gatt or characteristic == null")
            return
        }
        // This only enables delivery on the phone side; the descriptor writes queued below tell
        // the device.
        val isEnableNotification = bluetoothGatt.setCharacteristicNotification(characteristic, enable)
        HmLogUtils.e(TAG, "isEnableNotification = $isEnableNotification")
        // Descriptors are queued only when the local enable succeeded.
        if (isEnableNotification) {
            characteristic.descriptors?.forEach { descriptor ->
                HmLogUtils.e(TAG, "enableNotification-->descriptor:${descriptor.uuid}")
                pendingDescriptors.add(descriptor)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun writeNextDescriptor(gatt: BluetoothGatt) {
        // An empty queue ends the chain; every descriptor is given ENABLE_NOTIFICATION_VALUE,
        // whatever its kind.
        val descriptor = pendingDescriptors.removeFirstOrNull() ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
        } else {
            @Suppress("DEPRECATION")
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            @Suppress("DEPRECATION")
            gatt.writeDescriptor(descriptor)
        }
    }

    @SuppressLint("MissingPermission")
    private fun setupService(
        bluetoothGatt: BluetoothGatt?,
        serviceUUID: String?,
        readUUID: String?,
        writeUUID: String?,
        isLangTong: Boolean
    ): Boolean {
        if (bluetoothGatt == null) {
            HmLogUtils.e(TAG, "setupService()-->bluetoothGatt == null")
            return false
        }
        if (serviceUUID == null) {
            HmLogUtils.e(TAG, "setupService()-->serviceUUID == null")
            return false
        }
        // Compares with UUID.toString(), which is lowercase hex, so serviceUUID must be given in
        // that form.
        bluetoothGattService = bluetoothGatt.services.firstOrNull { serviceUUID == it.uuid.toString() }
        if (bluetoothGattService == null) {
            HmLogUtils.e(TAG, "setupService()-->bluetoothGattService == null")
            return false
        }
        HmLogUtils.i(TAG, "setupService()-->bluetoothGattService")
        if (readUUID == null || writeUUID == null) {
            HmLogUtils.e(TAG, "setupService()-->readUUID == null || writeUUID == null")
            return false
        }
        bluetoothGattService!!.characteristics?.forEach { characteristic ->
            HmLogUtils.i(TAG, "characteristic.UUID = ${characteristic.uuid}")
            // A no-response characteristic and a writeUUID match both set writeCharacteristic, so
            // the later one in iteration order wins: a no-response characteristic listed after the
            // writeUUID match replaces it.
            if (characteristic.writeType == BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE) {
                writeCharacteristic = characteristic
            }
            val currentUUID = characteristic.uuid.toString()
            if (currentUUID == readUUID) {
                readCharacteristic = characteristic
                HmLogUtils.i(TAG, "READ_UUID = ${characteristic.uuid}")
            } else if (currentUUID == writeUUID) {
                writeCharacteristic = characteristic
                HmLogUtils.i(TAG, "WRITE_UUID = ${characteristic.uuid}")
            }
        }

        if (readCharacteristic == null) {
            HmLogUtils.e(TAG, "setupService()-->readCharacteristic == null")
            return false
        }
        if (writeCharacteristic == null) {
            HmLogUtils.e(TAG, "setupService()-->writeCharacteristic == null")
            return false
        }

        // The read characteristic's descriptors go first, then the write characteristic's; only
        // the first write starts here, the rest follow from onDescriptorWrite.
        pendingDescriptors.clear()
        enableNotification(true, bluetoothGatt, readCharacteristic)
        writeCharacteristic?.descriptors?.forEach { descriptor ->
            HmLogUtils.i(TAG, "setupService()-->descriptor == $descriptor")
            pendingDescriptors.add(descriptor)
        }
        writeNextDescriptor(bluetoothGatt)
        // Returns before the descriptor writes finish, so the write loop can start while they are
        // still going.
        return true
    }

    private fun startWriteLoop() {
        writeLoopJob?.cancel()
        // One loop per connection on the IO dispatcher; iterating the channel suspends while it is
        // empty and ends when the job or channel is cancelled.
        writeLoopJob = scope.launch(Dispatchers.IO) {
            HmLogUtils.i(TAG, "writeLoop start")
            for (data in writeChannel) {
                // Gives every message a 500 ms gap before it is written.
                delay(500)
                writeAcked = false
                // Resumed by onCharacteristicWrite; if sendMessage returns false nothing resumes
                // it and the 1 s timeout ends the wait.
                val packetOk = withTimeoutOrNull(WRITE_PACKET_TIMEOUT) {
                    suspendCancellableCoroutine<Boolean> { cont ->
                        writePacketRef.set(cont)
                        sendMessage(data.msg)
                    }
                }
                // A packet timeout is only logged; the ack stage still runs.
                if (packetOk == null) {
                    HmLogUtils.e(TAG, "writeLoop: packet write timeout")
                }
                // An ack that came before the ack continuation was set (the write callback without
                // isLangTong, or an early notification) is kept in writeAcked and resumes it at
                // once.
                val ackOk = withTimeoutOrNull(WRITE_ACK_TIMEOUT) {
                    suspendCancellableCoroutine<Boolean> { cont ->
                        writeAckRef.set(cont)
                        if (writeAcked) resumeWriteAck(true)
                    }
                }
                // A timeout (null) or false reports onTimeout; one message takes at most 500 +
                // 1000 + 5000 = 6500 ms.
                if (ackOk == true) {
                    data.listener?.onSuccess()
                } else {
                    data.listener?.onTimeout()
                }
            }
        }
    }

    private fun resumeWriteAck(ok: Boolean) {
        // getAndSet(null) empties the slot so a second call finds nothing; isActive skips a
        // continuation already cancelled by its timeout.
        writeAckRef.getAndSet(null)?.takeIf { it.isActive }?.resume(ok)
    }

    private fun resumeWritePacket(ok: Boolean) {
        writePacketRef.getAndSet(null)?.takeIf { it.isActive }?.resume(ok)
    }

    private fun scheduleRetry() {
        // Only the latest retry stays pending; an earlier one is cancelled.
        retryJob?.cancel()
        retryJob = scope.launch {
            delay(RETRY_DELAY)
            retryCallback?.run()
        }
    }

    // ── GATT callback ──────────────────────────────────────────────────────

    @SuppressLint("MissingPermission")
    private inner class CusBlueToothGattCallback(private val isLangTong: Boolean) : BluetoothGattCallback() {

        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray
        ) {
            HmLogUtils.i(TAG, "onCharacteristicChanged run (API 33+)")
            // Any notification, from any characteristic and whatever its content, acknowledges the
            // message in flight.
            writeAcked = true
            resumeWriteAck(true)
            if (value.isNotEmpty()) {
                HmLogUtils.i(TAG, "onCharacteristicChanged get data str:" + TypeConversion.bytes2HexString(value, value.size))
                val errorCode = ScanRecordUtil.parseNotifyBytesErrCode(value)
                // Only error codes 1 and 2 reach onWifiError; any other value is ignored.
                if (errorCode == 1 || errorCode == 2) {
                    onBleConnectListener?.onWifiError(errorCode)
                }
            }
        }

        @Suppress("DEPRECATION")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            super.onCharacteristicChanged(gatt, characteristic)
            // A null value becomes an empty array, so only the ack is signalled.
            onCharacteristicChanged(gatt, characteristic, characteristic.value ?: ByteArray(0))
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int,
        ) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            HmLogUtils.i(TAG, "characteristicWrite callback")
            val msg = lastWrittenMsg
            // With no message recorded neither stage is resumed, so the write loop waits out its
            // timeouts.
            if (msg == null) {
                HmLogUtils.e(TAG, "onCharacteristicWrite: lastWrittenMsg == null")
                return
            }
            val msgStr = ScanRecordUtil.bytesToHex(msg)
            // Without isLangTong any write callback, whatever its status, completes both stages;
            // with isLangTong success completes only the packet stage and the ack must come from a
            // notification.
            if (!isLangTong) {
                writeAcked = true
                resumeWritePacket(true)
                resumeWriteAck(true)
            } else if (status == BluetoothGatt.GATT_SUCCESS) {
                HmLogUtils.i(TAG, "onCharacteristicWrite write success：" + ScanRecordUtil.bytesToLisense(msg))
                resumeWritePacket(true)
            } else if (status == BluetoothGatt.GATT_FAILURE) {
                HmLogUtils.e(TAG, "onCharacteristicWrite write fail：$msgStr")
            } else if (status == BluetoothGatt.GATT_WRITE_NOT_PERMITTED) {
                HmLogUtils.e(TAG, "onCharacteristicWrite no bluetooth permission！")
            }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            super.onDescriptorWrite(gatt, descriptor, status)
            // The chain goes on whatever the status of the last descriptor write.
            writeNextDescriptor(gatt)
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            HmLogUtils.i(TAG, "onConnectionStateChange status:$status newState:$newState//address:" + gatt.device.address)
            val bluetoothDevice = gatt.device
            // Any state change, even CONNECTING, ends the attempt and cancels the connect timeout.
            isConnecting = false
            connectTimeoutJob?.cancel()

            when (newState) {
                BluetoothProfile.STATE_DISCONNECTED -> {
                    writeLoopJob?.cancel()
                    serviceDiscoverTimeoutJob?.cancel()
                    ClsUtils.refreshDeviceCache(gatt)
                    HmLogUtils.e(TAG, "onConnectionStateChange disConnected status:$status//connectCount:$connectCount")
                    // Closes the GATT at once; mBleGatt still points to it until the next connect
                    // or destroy.
                    gatt.close()
                    // A clean disconnection retries only when unexpected, until the retry limit is
                    // reached.
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        if (!isDisConnect) {
                            if (connectCount == RETRY_COUNT) {
                                onBleConnectListener?.onDisConnectSuccess(status)
                            } else {
                                connectCount++
                                scheduleRetry()
                            }
                        } else {
                            onBleConnectListener?.onDisConnectSuccess(status)
                        }
                    } else {
                        // A disconnection with an error status is also retried until the limit,
                        // then reported with a message chosen by status; 62 and 133 also close the
                        // GATT again.
                        if (connectCount == RETRY_COUNT) {
                            when (status) {
                                62 -> {
                                    gatt.close()
                                    onBleConnectListener?.onConnectFailure("connect success no disconnect！", status)
                                }
                                133 -> {
                                    HmLogUtils.e(TAG, "onConnectionStateChange onConnectFailure status：$status  ${bluetoothDevice.address}")
                                    gatt.close()
                                    onBleConnectListener?.onConnectFailure("133onConnectFailure", status)
                                }
                                8 -> {
                                    onBleConnectListener?.onConnectFailure("因为距离远或者电池无法供电断开连接", status)
                                }
                                34 -> {
                                    onBleConnectListener?.onConnectFailure("34断开", status)
                                }
                                else -> {
                                    onBleConnectListener?.onConnectFailure("其它断开", status)
                                }
                            }
                        } else {
                            connectCount++
                            scheduleRetry()
                        }
                    }
                }
                BluetoothProfile.STATE_CONNECTING -> HmLogUtils.i(TAG, "onConnectionStateChange connecting...")
                BluetoothProfile.STATE_CONNECTED -> {
                    // Service discovery waits for onMtuChanged; without that callback it never
                    // starts.
                    val isMtu = gatt.requestMtu(REQUEST_MTU_SIZE)
                    HmLogUtils.i(TAG, "requestMtu $REQUEST_MTU_SIZE result = $isMtu")
                }
                BluetoothProfile.STATE_DISCONNECTING -> HmLogUtils.i(TAG, "onConnectionStateChange DISCONNECTING...")
                else -> {}
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            HmLogUtils.i(TAG, "onMtuChanged mtu:$mtu//status:$status")
            val bluetoothDevice = gatt.device
            HmLogUtils.i(TAG, "onMtuChanged connect device name：" + bluetoothDevice.name + "//address: " + bluetoothDevice.address)
            // Goes on for GATT_SUCCESS, and for status 6 only when the device name contains
            // "Care"; any other status stops here without discovery.
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> {}
                6 -> if (TextUtils.isEmpty(bluetoothDevice.name) || !bluetoothDevice.name.contains("Care")) return
                else -> return
            }
            gatt.discoverServices()
            serviceDiscoverTimeoutJob?.cancel()
            // Cancelled by onServicesDiscovered; when it fires after MAX_CONNECT_TIME it
            // disconnects as intentional and reports a discovery timeout.
            serviceDiscoverTimeoutJob = scope.launch {
                delay(MAX_CONNECT_TIME)
                isConnecting = false
                val gatt = mBleGatt ?: run {
                    HmLogUtils.e(TAG, "serviceDiscoverOutTime-->mBluetoothGatt == null")
                    return@launch
                }
                isDisConnect = true
                gatt.disconnect()
                onBleConnectListener?.onConnectFailure("discover device timeout！", -1)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(gatt, status)
            // The status is not checked; setupService decides success from the services it finds.
            serviceDiscoverTimeoutJob?.cancel()
            HmLogUtils.i(TAG, "onServicesDiscovered Discovered service")
            if (setupService(gatt, serviceUUID, notifyUUID, writeUUID, isLangTong)) {
                // The write loop starts before the listener hears of success, so messages queued
                // in onConnectSuccess are handled.
                startWriteLoop()
                onBleConnectListener?.onConnectSuccess(status)
            } else {
                onBleConnectListener?.onConnectFailure("discovered service failure", status)
            }
        }
    }

    companion object {
        private const val TAG = "BleConnector"
        /**
         * Only requested; the device may grant less, and the granted value is only logged.
         */
        private const val REQUEST_MTU_SIZE = 128
        /**
         * Timeouts and delays are in milliseconds.
         */
        private const val WRITE_ACK_TIMEOUT = 5_000L
        private const val WRITE_PACKET_TIMEOUT = 1_000L
        private const val RETRY_DELAY = 5_000L
        private const val MAX_CONNECT_TIME = 10_000L  // 10s
        /**
         * Retries allowed before a disconnection is reported to the listener.
         */
        private const val RETRY_COUNT = 3
    }
}
