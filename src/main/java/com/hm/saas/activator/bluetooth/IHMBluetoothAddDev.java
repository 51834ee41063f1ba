package com.hm.saas.activator.bluetooth;

import androidx.annotation.Keep;

import com.evlevio.smarthome.viewer.bean.BLEModel;
import com.evlevio.smarthome.viewer.callback.IAddDeviceCallback;
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback;
import com.hm.saas.callback.ICountdownListener;

/**
 * Kept through shrinking so callers outside the module can bind to these method names.
 */
@Keep
public interface IHMBluetoothAddDev {

    /**
     * Sets Wi-Fi parameters for the device.
     *
     * @param wifiSSID Wi-Fi SSID to connect.
     * @param wifiPwd  Wi-Fi password.
     * @param callback Callback for result or error notification.
     */
    void setWifiParameters(String wifiSSID, String wifiPwd, IAddDeviceCallback callback);

    /**
     * Starts searching for Bluetooth devices.
     *
     * @param flag     Implementation-specific parameter.
     * @param callback Callback for discovered device notification.
     */
    void searchBluetoothDevice(int flag, ISearchBluetoothDeviceCallback callback);

    /**
     * Stops Bluetooth device discovery.
     */
    void stopSearchDevice();

    /**
     * Cleans up resources. Should be called when the feature is no longer needed.
     */
    void destroy();

    /**
     * Adds a Bluetooth device using multiple parameters.
     *
     * @param callback   Callback for result or error notification.
     */
    void addBluetoothDevice(String deviceId, String deviceName, String secret, int flag, IAddDeviceCallback callback);

    /**
     * Returns the model the underlying manager is currently connecting to.
     */
    BLEModel getCurrAddingBLE();

    /**
     * Connects to a BLE device by model.
     *
     * @param model    Model identifier of the device.
     * @param callback Callback for connection progress.
     */
    void connectBleDeviceByModel(String model, int millis, ICountdownListener callback);

    /**
     * Cancels a specific BLE device by model.
     *
     * @param model Model identifier of the device to cancel.
     */
    void cancelBleDeviceByModel(String model);
}
