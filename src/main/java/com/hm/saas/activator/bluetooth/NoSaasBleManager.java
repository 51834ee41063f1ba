package com.hm.saas.activator.bluetooth;

import com.evlevio.smarthome.viewer.api.addDevice.bluetooth.OnBleConnectListener;
import com.evlevio.smarthome.viewer.api.addDevice.bluetooth.OnBleWriteListener;
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy;
import com.evlevio.smarthome.viewer.bean.BLEModel;
import com.evlevio.smarthome.viewer.callback.BLENoSaasAddCallback;
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback;
import com.evlevio.smarthome.viewer.constant.BleDeviceStatus;
import com.evlevio.smarthome.viewer.util.BleUtils;
import com.hm.utils.HmLogUtils;

/**
 * Bluetooth setup of a device without the SaaS platform: no bind code is fetched and no group is
 * touched. Scanning goes through BleScanner and the link through BleConnector, as in
 * BleManagerV2. The Wi-Fi settings are written once the link is up, and every step is reported
 * to the BLENoSaasAddCallback with the model it concerns.
 */
public final class NoSaasBleManager {
    private static final String TAG = "NoSaasBleManager";

    /**
     * Seconds BleConnector waits for the link before it reports a failure.
     */
    private static final long CONNECT_TIMEOUT_SECONDS = 120;

    private static NoSaasBleManager instance;

    private final BleScanner scanner = new BleScanner();
    private final BleConnector connector = new BleConnector();

    private BLEModel currConnectModel;
    private BLENoSaasAddCallback addCallback;

    private NoSaasBleManager() {
    }

    public static synchronized NoSaasBleManager getInstance() {
        if (instance == null) {
            instance = new NoSaasBleManager();
        }
        return instance;
    }

    public boolean initBle() {
        return scanner.initBle();
    }

    /**
     * searchTimeOut is in seconds; the models found so far are reported when it ends.
     */
    public void startDiscoveryDevice(ISearchBluetoothDeviceCallback searchCallback, int searchTimeOut) {
        scanner.startDiscoveryDevice(searchCallback, searchTimeOut);
    }

    public void stopDiscoveryDevice() {
        scanner.stopDiscoveryDevice();
    }

    public BLEModel getCurrConnectModel() {
        return currConnectModel;
    }

    /**
     * deviceId is the name the device advertised in the last scan. setInfoToConnect goes into the
     * packet in the place the SaaS setup uses for the bind code. The packet built by BleUtils has
     * no field for hideStatus, so it is only logged. One device is set up at a time: a call while
     * another model is in progress is refused through onError, and keeps that model's callback.
     */
    public void setInfoToConnect(String deviceId, String wifiSsid, String wifiPwd, String setInfoToConnect, int hideStatus, BLENoSaasAddCallback callback) {
        HmLogUtils.INSTANCE.i(TAG, "setInfoToConnect deviceId = " + deviceId + " hideStatus = " + hideStatus);
        BLEModel model = null;
        for (BLEModel item : scanner.getBluetoothDeviceList()) {
            if (deviceId != null && deviceId.equals(item.getBluetoothDeviceName())) {
                model = item;
                break;
            }
        }
        if (model == null || model.getBlueDevice() == null) {
            if (callback != null) {
                callback.onError(model, "device not found");
            }
            return;
        }
        if (currConnectModel != null && currConnectModel != model) {
            if (callback != null) {
                callback.onError(model, "another device is being added");
            }
            return;
        }
        this.addCallback = callback;
        currConnectModel = model;
        model.setDeviceId(deviceId);
        final BLEModel connectModel = model;
        final boolean isLT = model.isLongTong();
        final byte[] data = BleUtils.INSTANCE.getBleWriteData(
                wifiSsid != null ? wifiSsid : "",
                wifiPwd != null ? wifiPwd : "",
                setInfoToConnect != null ? setInfoToConnect : "",
                isLT);
        updateStatus(connectModel, BleDeviceStatus.READY_CONNECT_BLE);
        connector.connectBleDevice(
                ApplicationProxy.getApplication(),
                model.getBlueDevice(),
                CONNECT_TIMEOUT_SECONDS,
                BleUtils.INSTANCE.getServiceUuid(isLT),
                BleUtils.INSTANCE.getNotifyUuid(isLT),
                BleUtils.INSTANCE.getWriteUuid(isLT),
                isLT,
                new OnBleConnectListener() {
                    @Override
                    public void onConnectSuccess(int status) {
                        HmLogUtils.INSTANCE.i(TAG, "onConnectSuccess status:" + status);
                        updateStatus(connectModel, BleDeviceStatus.CONNECTED_BLE);
                        if (addCallback != null) {
                            addCallback.onConnectDevice(connectModel);
                        }
                        connector.sendMessage(data, new OnBleWriteListener() {
                            @Override
                            public void onSuccess() {
                                updateStatus(connectModel, BleDeviceStatus.WRITE_DATA_SUCCESS);
                                if (addCallback != null) {
                                    addCallback.onWriteDataSuccess(connectModel);
                                }
                            }

                            @Override
                            public void onTimeout() {
                                onAddFail(connectModel, "set data timeout");
                            }
                        }, isLT);
                        updateStatus(connectModel, BleDeviceStatus.SEND_DATA_SUCCESS);
                        if (addCallback != null) {
                            addCallback.onSendMessageSuccess(connectModel);
                        }
                    }

                    @Override
                    public void onConnectFailure(String message, int status) {
                        HmLogUtils.INSTANCE.i(TAG, "onConnectFailure status:" + status + " msg:" + message);
                        onAddFail(connectModel, "onConnectFailure");
                    }

                    @Override
                    public void onDisConnectSuccess(int status) {
                        HmLogUtils.INSTANCE.i(TAG, "onDisConnectSuccess status:" + status);
                        updateStatus(connectModel, BleDeviceStatus.DISCONNECT);
                    }

                    @Override
                    public void onWifiError(int errCode) {
                        HmLogUtils.INSTANCE.i(TAG, "onWifiError errCode:" + errCode);
                        onAddFail(connectModel, "onWifiError");
                    }
                });
    }

    /**
     * macAddress names the model to drop. Only the model in progress has a link to close.
     */
    public void cancelBleDeviceByModel(String macAddress) {
        BLEModel model = scanner.getModelByMacAddress(macAddress);
        HmLogUtils.INSTANCE.i(TAG, "cancelBleDeviceByModel macAddress:" + macAddress);
        if (model == null) return;
        model.setStatus(BleDeviceStatus.NO_ADD);
        if (currConnectModel == model) {
            currConnectModel = null;
            connector.removeAllCallbacks();
            connector.disConnectDevice();
        }
    }

    /**
     * The callback is cleared first, so the disconnect below is not reported. The scan results
     * stay in the shared scanner.
     */
    public void onDestroy() {
        HmLogUtils.INSTANCE.i(TAG, "onDestroy");
        addCallback = null;
        connector.removeAllCallbacks();
        connector.disConnectDevice();
        scanner.stopDiscoveryDevice();
        currConnectModel = null;
    }

    private void onAddFail(BLEModel model, String msg) {
        updateStatus(model, BleDeviceStatus.ADD_FAIL);
        if (addCallback != null) {
            addCallback.onError(model, msg);
        }
        if (currConnectModel == model) {
            currConnectModel = null;
            connector.removeAllCallbacks();
            connector.disConnectDevice();
        }
    }

    private void updateStatus(BLEModel model, BleDeviceStatus status) {
        model.setStatus(status);
        if (addCallback != null) {
            addCallback.onBleDeviceStatusChanged(model);
        }
    }
}
