/*
 * Implements IHMBLEWithOutSaasAddManager by forwarding each call to the object returned by
 * NoSaasBleManager.getInstance(), calling initBle on it once in the constructor. Searching,
 * stopping the search, sending device and Wi-Fi info, cancelling and reading the current model all
 * go through that one reference. The destroy method maps to the manager's onDestroy.
 */
package com.hm.saas.activator.bluetooth;

import androidx.annotation.Keep;

import com.evlevio.smarthome.viewer.bean.BLEModel;
import com.evlevio.smarthome.viewer.callback.BLENoSaasAddCallback;
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback;

@Keep
public final class HMBLEWithOutSaasAddManager implements IHMBLEWithOutSaasAddManager {
    private final NoSaasBleManager bleManager;

    public HMBLEWithOutSaasAddManager() {
        this.bleManager = NoSaasBleManager.getInstance();
        this.bleManager.initBle();
    }

    @Override
    public void setInfoToConnect(String deviceId, String wifiSsid, String wifiPwd, String setInfoToConnect, int hideStatus, BLENoSaasAddCallback callback) {
        this.bleManager.setInfoToConnect(deviceId, wifiSsid, wifiPwd, setInfoToConnect, hideStatus, callback);
    }

    @Override
    public void cancelBleDeviceByModel(String model) {
        this.bleManager.cancelBleDeviceByModel(model);
    }

    @Override
    public void destroy() {
        this.bleManager.onDestroy();
    }

    @Override
    public BLEModel getCurrAddingBLE() {
        // Returns the model the manager reports as currently connected, which the interface
        // exposes as the device being added.
        return this.bleManager.getCurrConnectModel();
    }

    @Override
    public void searchBluetoothDevice(int flag, ISearchBluetoothDeviceCallback callback) {
        // The manager takes the callback before the flag, the reverse of this method's parameter
        // order.
        this.bleManager.startDiscoveryDevice(callback, flag);
    }

    @Override
    public void stopSearchDevice() {
        this.bleManager.stopDiscoveryDevice();
    }
}
