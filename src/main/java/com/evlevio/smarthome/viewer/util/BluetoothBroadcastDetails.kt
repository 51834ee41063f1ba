/*
 * Holds one length, type and data entry; toString quotes the data string.
 */
package com.evlevio.smarthome.viewer.util

data class BluetoothBroadcastDetails(var length: Int = 0, var type: Int = 0, var data: String = "") {
    override fun toString(): String {
        return "BluetoothBroadcastDetails(length=$length, type=$type, data='$data')"
    }
}
