/*
 * Implements IHMBluetoothAddDev as a thin adapter over the object returned by
 * BleManager.getInstance(), calling initBle on it in the constructor. Each interface method
 * forwards its arguments unchanged to one manager method. Some calls go under a different name:
 * setWifiParameters becomes configWifiInfo, destroy becomes onDestroy and getCurrAddingBLE becomes
 * getCurrConnectModel. For discovery, the arguments are also reordered.
 */
package com.hm.saas.activator.bluetooth;

import com.evlevio.smarthome.viewer.bean.BLEModel;
import com.evlevio.smarthome.viewer.callback.IAddDeviceCallback;
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback;
import com.hm.saas.callback.ICountdownListener;

public final class HMBluetoothAddDevImpl implements IHMBluetoothAddDev {
    private final String TAG;
    private BleManager mbleManager;

    public HMBluetoothAddDevImpl() {
        this.mbleManager = BleManager.getInstance();
        this.TAG = "BluetoothNewAddDevImpl";
        this.mbleManager.initBle();
    }

    @Override
    public void addBluetoothDevice(String deviceId, String deviceName, String secret, int flag, IAddDeviceCallback callback) {
        mbleManager.addBluetoothDevice(deviceId, deviceName, secret, flag, callback);
    }

    @Override
    public void cancelBleDeviceByModel(String model) {
        mbleManager.cancelBleDeviceByModel(model);
    }

    @Override
    public void connectBleDeviceByModel(String model, int millis, ICountdownListener callback) {
        // The millis argument goes through as the manager's timeout value without conversion.
        mbleManager.connectBleDeviceByModel(model, millis, callback);
    }

    @Override
    public void destroy() {
        mbleManager.onDestroy();
    }

    @Override
    public BLEModel getCurrAddingBLE() {
        return mbleManager.getCurrConnectModel();
    }

    @Override
    public void searchBluetoothDevice(int flag, ISearchBluetoothDeviceCallback callback) {
        // The manager takes the callback before the flag, the reverse of this method's order.
        mbleManager.startDiscoveryDevice(callback, flag);
    }

    @Override
    public void setWifiParameters(String wifiSSID, String wifiPwd, IAddDeviceCallback callback) {
        mbleManager.configWifiInfo(wifiSSID, wifiPwd, callback);
    }

    @Override
    public void stopSearchDevice() {
        mbleManager.stopDiscoveryDevice();
    }
}
