/*
 * Answers Wi-Fi and location questions through system services: whether GPS is on, the connected
 * SSID, and whether Wi-Fi is enabled. isGpsEnabled asks LocationManager only from Android 10 (API
 * 29) on, while isLocationEnabled asks on every version.
 */
package com.lanviza.ishome.util;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

public abstract class NetworkUtils {

    public static boolean isGpsEnabled(Activity activity) {
        // Below Android 10 the check is skipped and true is returned, so callers on older versions
        // always go ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        } else {
            return true;
        }
    }

    public static String getWifiSsid(Context context) {
        WifiInfo connectionInfo;
        String ssid = "";
        WifiManager wifiManager = getWifiManager(context);
        try {
            // Any exception, including one from a null manager or null connection info, leaves
            // ssid as the empty string.
            connectionInfo = wifiManager.getConnectionInfo();
            ssid = connectionInfo.getSSID();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssid;
    }

    public static WifiManager getWifiManager(Context context) {
        // 获取wifi服务
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager manager = getWifiManager(context);

        // A missing Wi-Fi service is reported as disabled rather than throwing.
        if (manager != null) {
            return manager.isWifiEnabled();
        } else {
            return false;
        }
    }

    /**
     * Whether location (GPS) is on, which Wi-Fi scanning for new devices needs.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
