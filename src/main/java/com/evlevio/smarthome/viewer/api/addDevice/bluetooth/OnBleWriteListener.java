package com.evlevio.smarthome.viewer.api.addDevice.bluetooth;

/**
 * Outcome of one data write to a Bluetooth LE device.
 */
public interface OnBleWriteListener {
    void onSuccess();

    void onTimeout();
}
