package com.hm.saas.activator.bluetooth;

import androidx.annotation.Keep;

import com.evlevio.smarthome.viewer.bean.BLEModel;
import com.evlevio.smarthome.viewer.callback.BLENoSaasAddCallback;
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback;

/**
 * Kept through shrinking so callers outside the module can bind to these method names.
 */
@Keep
public interface IHMBLEWithOutSaasAddManager {
    /**
     * Cancels a BLE device by model.
     * @param model the model string to cancel.
     */
    void cancelBleDeviceByModel(String model);

    /**
     * Cleans up resources. Should be called when no longer needed.
     */
    void destroy();

    /**
     * Gets the currently adding BLE device model.
     * @return the current BLEModel.
     */
    BLEModel getCurrAddingBLE();

    /**
     * Searches for Bluetooth devices.
     * @param flag implementation-specific parameter.
     * @param callback the callback to receive device discovery results.
     */
    void searchBluetoothDevice(int flag, ISearchBluetoothDeviceCallback callback);

    /**
     * Stops searching for Bluetooth devices.
     */
    void stopSearchDevice();

    /**
     * Passes the device id, Wi-Fi credentials and hideStatus through unchanged. The result arrives
     * on the given callback.
     */
    void setInfoToConnect(String deviceId, String wifiSsid, String wifiPwd, String setInfoToConnect, int hideStatus, BLENoSaasAddCallback callback);
}
