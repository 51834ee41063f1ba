/*
 * Holds a Bluetooth device as a Parcelable record, starting in NO_ADD status. Only constructor
 * properties are parceled, so body fields reset to their defaults after unparceling, and none of
 * the body fields affect equality.
 */
package com.evlevio.smarthome.viewer.bean

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.Parcelable
import androidx.annotation.Keep
import com.evlevio.smarthome.viewer.constant.BleDeviceStatus
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class BLEModel (
    var bluetoothDeviceName: String? = null,
    var macAddress: String? = "",
    var uuid: String? = "",
    var lisence: String? = "",
    var appId: String? = "",
    var status: BleDeviceStatus = BleDeviceStatus.NO_ADD,
): Parcelable {
    @SuppressLint("MissingPermission")
    var blueDevice: BluetoothDevice? = null
    var isLongTong = false
    var bindCode: String = ""
    var deviceId: String = ""
    var ownerId: String = ""
    var nickName: String = ""


    /**
     * Equal when macAddress, uuid and lisence all match, with two nulls counting as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other){
            return true
        }

        if (other !is BLEModel){
            return false
        }

        if (this.macAddress != other.macAddress){
            return false
        }

        if (this.uuid != other.uuid){
            return false
        }

        if (this.lisence != other.lisence){
            return false
        }
        return true

    }

    /**
     * Leaves out lisence yet stays consistent with equals, because equal objects always share uuid
     * and macAddress.
     */
    override fun hashCode(): Int {
        var result = uuid?.hashCode() ?: 0
        result = 31 * result + (macAddress?.hashCode() ?: 0)
        return result
    }
}
