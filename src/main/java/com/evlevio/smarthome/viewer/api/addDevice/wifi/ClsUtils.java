package com.evlevio.smarthome.viewer.api.addDevice.wifi;

import android.bluetooth.BluetoothGatt;

import java.lang.reflect.Method;

/**
 * Reflection helpers for Bluetooth calls the public API hides.
 */
public final class ClsUtils {

    private ClsUtils() {
    }

    /**
     * Calls the hidden BluetoothGatt.refresh() so the next connection discovers the services
     * again instead of using the cached ones. Returns false when the call is not available or
     * fails.
     */
    public static boolean refreshDeviceCache(BluetoothGatt gatt) {
        if (gatt == null) {
            return false;
        }
        try {
            Method refresh = gatt.getClass().getMethod("refresh");
            Object result = refresh.invoke(gatt);
            return result instanceof Boolean && (Boolean) result;
        } catch (Exception e) {
            return false;
        }
    }
}
