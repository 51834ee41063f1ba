package com.hm.saas.activator.bluetooth;

import com.evlevio.smarthome.viewer.bean.BLEModel;
import com.evlevio.smarthome.viewer.callback.IAddDeviceCallback;
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback;
import com.hm.saas.callback.ICountdownListener;
import com.hm.utils.HmLogUtils;

public final class BleManagerV2 {
    /**
     * Static holder, so callers reach the singleton through either getInstance() or
     * Companion.getInstance().
     */
    public static final Companion Companion = new Companion();
    /**
     * Tag for logging.
     */
    private static final String TAG = "BleManagerV2";

    /**
     * Singleton instance of BleManagerV2.
     */
    private static volatile BleManagerV2 instance;

    /**
     * BLE scanner for discovering devices.
     */
    private final BleScanner scanner;

    /**
     * BLE connector for connecting to devices.
     */
    private final BleConnector connector;

    /**
     * BLE device activator for configuring and adding devices.
     */
    private final BleDeviceActivator activator;

    /**
     * Private constructor for singleton pattern.
     *
     * Initializes scanner, connector, and activator.
     */
    private BleManagerV2() {
        // Scanner and connector must exist before the activator, because the activator is handed
        // these same instances and shares their scanning and connection state.
        scanner = new BleScanner();           // BLE scanner for device discovery
        connector = new BleConnector();       // BLE connector for device connection
        activator = new BleDeviceActivator(scanner, connector); // Device activator for configuration and addition
    }

    /**
     * Returns the singleton instance of BleManagerV2.
     *
     * @return The singleton instance of BleManagerV2.
     */
    public static final BleManagerV2 getInstance() {
        return Companion.getInstance();
    }

    /**
     * Reports the model the activator is currently connecting to; this class keeps no copy of its
     * own.
     */
    public final BLEModel getCurrConnectModel() {
        return activator.getCurrConnectModel();
    }

    /**
     * Connects to a BLE device by model. Delegates to BleDeviceActivator.
     *
     * @param model     Model string of the device.
     * @param timeout   Timeout value passed to the activator.
     * @param callback  ICountdownListener for connection progress.
     */
    public final void connectBleDeviceByModel(
            String model,
            int timeout,
            ICountdownListener callback
    ) {
        activator.connectBleDeviceByModel(model, timeout, callback);
    }

    /**
     * Configures Wi-Fi information for a connected BLE device. Delegates to BleDeviceActivator.
     *
     * @param ssid     Wi-Fi SSID to configure.
     * @param pwd      Wi-Fi password to configure.
     * @param callback IAddDeviceCallback for configuration result/failure.
     */
    public final void configWifiInfo(String ssid, String pwd, IAddDeviceCallback callback) {
        activator.configWifiInfo(ssid, pwd, callback);
    }

    /**
     * Adds a Bluetooth device. Delegates to BleDeviceActivator.
     *
     * @param callback  IAddDeviceCallback for add result/failure.
     */
    public final void addBluetoothDevice(
            String imei,
            String gikm,
            String secret,
            int sum,
            IAddDeviceCallback callback
    ) {
        activator.addBluetoothDevice(imei, gikm, secret, sum, callback);
    }

    /**
     * Cancels a specific BLE device by model.
     *
     * @param model Model string of the device to cancel.
     */
    public final void cancelBleDeviceByModel(String model) {
        activator.cancelBleDeviceByModel(model);
    }

    /**
     * Initializes BLE through the scanner.
     *
     * @return The scanner's initialization result.
     */
    public final boolean initBle() {
        return scanner.initBle();
    }

    /**
     * Destroys activator, connector and scanner, in that order.
     */
    public final void onDestroy() {
        HmLogUtils.INSTANCE.i(TAG, "BleManagerV2 onDestroy");
        // The activator is destroyed before the scanner and connector it was built on. The
        // instance field is not reset here, so getInstance() afterwards returns this same
        // destroyed object.
        activator.destroy();
        connector.destroy();
        scanner.destroy();
    }

    /**
     * Starts scanning for BLE devices. Delegates to BleScanner.
     *
     * @param callback Callback for device discovery events.
     * @param flg      Value passed to the scanner.
     */
    public final void startDiscoveryDevice(
            ISearchBluetoothDeviceCallback callback,
            int flg
    ) {
        scanner.startDiscoveryDevice(callback, flg);
    }

    /**
     * Stops BLE device discovery. Delegates to BleScanner.
     */
    public final void stopDiscoveryDevice() {
        scanner.stopDiscoveryDevice();
    }

    /**
     * Holder of the lazily created singleton instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Lazily creates the single BleManagerV2 on first call. Later calls return it without
         * locking.
         */
        public final BleManagerV2 getInstance() {
            // Reads the volatile field once into a local, so the common path costs a single
            // volatile read.
            BleManagerV2 currentInstance = BleManagerV2.instance;
            if (currentInstance == null) {
                synchronized (this) { // Double-checked locking for thread safety
                    // Checked again under the lock, because another thread may have created the
                    // instance while this one waited. volatile makes the fully built object
                    // visible to every thread.
                    currentInstance = BleManagerV2.instance;
                    if (currentInstance == null) {
                        currentInstance = new BleManagerV2();
                        BleManagerV2.instance = currentInstance;
                    }
                }
            }
            return currentInstance;
        }
    }
}
