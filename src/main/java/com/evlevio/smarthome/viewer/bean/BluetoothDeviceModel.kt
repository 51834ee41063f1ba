/*
 * Holds a Bluetooth device's name, MAC address, uuid and lisence, and carries it across a Parcel.
 * writeToParcel writes the four strings in declaration order, and CREATOR reads them back in that
 * same order. Equality and hashing use only the name and MAC address, so two models that differ
 * only in uuid or lisence are equal.
 */
package com.evlevio.smarthome.viewer.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class BluetoothDeviceModel (
    var bluetoothDeviceName: String? = null,
    var macAddress: String? = null,
    var uuid: String? = "",
    var lisence: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bluetoothDeviceName)
        parcel.writeString(macAddress)
        parcel.writeString(uuid)
        parcel.writeString(lisence)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BluetoothDeviceModel) return false

        if (bluetoothDeviceName != other.bluetoothDeviceName) return false
        if (macAddress != other.macAddress) return false

        return true
    }

    override fun hashCode(): Int {
        // In Kotlin, hashCode on a null String? gives 0, so null fields still hash. For example,
        // if both fields are null the result is 31*0+0 = 0.
        var result = bluetoothDeviceName.hashCode()
        result = 31 * result + macAddress.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<BluetoothDeviceModel> {
        /**
         * The read order must match writeToParcel. If null was written, readString gives null
         * back, so uuid and lisence can come out null rather than their "" defaults.
         */
        override fun createFromParcel(parcel: Parcel): BluetoothDeviceModel {
            return BluetoothDeviceModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BluetoothDeviceModel?> {
            return arrayOfNulls(size)
        }
    }
}
