package com.evlevio.smarthome.viewer.api.addDevice.bluetooth;

/**
 * Connection events of one Bluetooth LE device while it is being added. status is the GATT
 * status code, or -1 where there is none.
 */
public interface OnBleConnectListener {
    void onConnectSuccess(int status);

    void onConnectFailure(String message, int status);

    void onDisConnectSuccess(int status);

    /**
     * The device reported that it could not join the Wi-Fi; errCode is the code it sent.
     */
    void onWifiError(int errCode);
}
