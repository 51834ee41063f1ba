package com.evlevio.smarthome.viewer.util

import android.os.ParcelUuid
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.UUID

/**
 * Parsed Bluetooth LE advertisement. The record is a run of [length][type][data] structures;
 * each one is kept in bluetoothBroadcastDetailss with its data as text: names (0x08, 0x09) and
 * service data (0x16) decoded as characters, 16-bit service UUIDs (0x02, 0x03) as four hex digits
 * each (e.g. "010A"), everything else as hex. Manufacturer data (0xFF) gives the company (its
 * first two bytes as characters) and appID (the rest).
 */
class ScanRecordUtil private constructor(
    val serviceUuids: List<ParcelUuid>?,
    val company: String?,
    val appID: String,
    val bluetoothBroadcastDetailss: List<BluetoothBroadcastDetails>
) {

    override fun toString(): String {
        return "ScanRecordUtil(serviceUuids=$serviceUuids, company=$company, appID='$appID', " +
                "bluetoothBroadcastDetailss=$bluetoothBroadcastDetailss)"
    }

    companion object {
        private const val TYPE_SERVICE_UUIDS_16_BIT_PARTIAL = 0x02
        private const val TYPE_SERVICE_UUIDS_16_BIT_COMPLETE = 0x03
        private const val TYPE_SERVICE_UUIDS_128_BIT_PARTIAL = 0x06
        private const val TYPE_SERVICE_UUIDS_128_BIT_COMPLETE = 0x07
        private const val TYPE_LOCAL_NAME_SHORT = 0x08
        private const val TYPE_LOCAL_NAME_COMPLETE = 0x09
        private const val TYPE_SERVICE_DATA = 0x16
        private const val TYPE_MANUFACTURER_SPECIFIC_DATA = 0xFF
        private const val BASE_UUID_TAIL = "-0000-1000-8000-00805f9b34fb"

        /**
         * Returns null for a null record or one whose structures run past its end.
         */
        @JvmStatic
        fun parseFromBytes(scanRecord: ByteArray?): ScanRecordUtil? {
            if (scanRecord == null) {
                return null
            }
            var currentPos = 0
            var serviceUuids: MutableList<ParcelUuid>? = null
            var company: String? = null
            var appId = ""
            val details = ArrayList<BluetoothBroadcastDetails>()
            try {
                while (currentPos < scanRecord.size) {
                    val length = scanRecord[currentPos++].toInt() and 0xFF
                    if (length == 0) {
                        break
                    }
                    val dataLength = length - 1
                    val type = scanRecord[currentPos++].toInt() and 0xFF
                    val data = scanRecord.copyOfRange(currentPos, currentPos + dataLength)
                    val text: String
                    when (type) {
                        TYPE_SERVICE_UUIDS_16_BIT_PARTIAL, TYPE_SERVICE_UUIDS_16_BIT_COMPLETE -> {
                            val builder = StringBuilder()
                            var i = 0
                            while (i + 1 < data.size) {
                                val uuid16 = (data[i].toInt() and 0xFF) or ((data[i + 1].toInt() and 0xFF) shl 8)
                                val hex = String.format(Locale.US, "%04X", uuid16)
                                builder.append(hex)
                                if (serviceUuids == null) serviceUuids = ArrayList()
                                serviceUuids.add(ParcelUuid(UUID.fromString("0000" + hex.lowercase(Locale.US) + BASE_UUID_TAIL)))
                                i += 2
                            }
                            text = builder.toString()
                        }
                        TYPE_SERVICE_UUIDS_128_BIT_PARTIAL, TYPE_SERVICE_UUIDS_128_BIT_COMPLETE -> {
                            var i = 0
                            while (i + 16 <= data.size) {
                                val buffer = ByteBuffer.wrap(data, i, 16).order(ByteOrder.LITTLE_ENDIAN)
                                val lsb = buffer.long
                                val msb = buffer.long
                                if (serviceUuids == null) serviceUuids = ArrayList()
                                serviceUuids.add(ParcelUuid(UUID(msb, lsb)))
                                i += 16
                            }
                            text = bytesToHex(data)
                        }
                        TYPE_LOCAL_NAME_SHORT, TYPE_LOCAL_NAME_COMPLETE, TYPE_SERVICE_DATA -> {
                            text = bytesToLisense(data)
                        }
                        TYPE_MANUFACTURER_SPECIFIC_DATA -> {
                            if (data.size >= 2) {
                                company = bytesToLisense(data.copyOfRange(0, 2))
                                appId = bytesToLisense(data.copyOfRange(2, data.size))
                            }
                            text = bytesToHex(data)
                        }
                        else -> text = bytesToHex(data)
                    }
                    details.add(BluetoothBroadcastDetails(length, type, text))
                    currentPos += dataLength
                }
            } catch (e: Exception) {
                return null
            }
            return ScanRecordUtil(serviceUuids, company, appId, details)
        }

        /**
         * Upper-case hex, two digits a byte, e.g. {0x01, 0x0A} gives "010A".
         */
        @JvmStatic
        fun bytesToHex(bytes: ByteArray?): String {
            if (bytes == null) return ""
            val builder = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                builder.append(String.format(Locale.US, "%02X", b.toInt() and 0xFF))
            }
            return builder.toString()
        }

        /**
         * The bytes rebuilt from their hex form, a byte for each two hex digits: an equal copy.
         */
        @JvmStatic
        fun bytesToHexByteArray(bytes: ByteArray): ByteArray {
            val hex = bytesToHex(bytes)
            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                result[i] = hex.substring(i * 2, i * 2 + 2).toInt(16).toByte()
            }
            return result
        }

        /**
         * The bytes as characters (a licence, name or id sent as text), trailing zero bytes
         * dropped.
         */
        @JvmStatic
        fun bytesToLisense(bytes: ByteArray?): String {
            if (bytes == null) return ""
            var end = bytes.size
            while (end > 0 && bytes[end - 1].toInt() == 0) end--
            return String(bytes, 0, end, Charsets.UTF_8)
        }

        /**
         * A device notification is [header, error code]; returns the error code, or -1 for a
         * shorter one.
         */
        @JvmStatic
        fun parseNotifyBytesErrCode(bytes: ByteArray?): Int {
            if (bytes == null || bytes.size < 2) return -1
            return bytes[1].toInt() and 0xFF
        }
    }
}
