/*
 * Finds the name of the Wi-Fi network the device is connected to through one shared instance,
 * returning an empty string when it cannot. The SSID comes first from the connection info, then
 * from the Wi-Fi network's extra info, then from the saved configuration with the matching network
 * id. Only a result containing quotes is returned.
 */
package com.hm.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WifiUtils {

    private final static String TAG = "currentWifiInfo";

    /**
     * Sole instance, since the private constructor blocks creating others.
     */
    public static final WifiUtils INSTANCE = new WifiUtils();

    private WifiUtils(){}

    public final String getCurrSSID(Context context){
        String currSsid = "";
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If either system service is missing, every lookup is skipped and the empty string is
        // returned.
        if (wifiManager != null && connectivityManager != null) {
            NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo == null) {
                return "";
            }
            String ssid = connectionInfo.getSSID();
            if (info != null){
                // When the network info is null, a placeholder such as "<unknown ssid>" is kept;
                // it is not empty and has no quotes, so the method ends up returning "".
                if (TextUtils.isEmpty(ssid) || Intrinsics.areEqual(ssid, "<unknown ssid>")) {
                    ssid = info.getExtraInfo();
                }
            }
            if (TextUtils.isEmpty(ssid)) {
                try {
                    // A result of 0 means the permission is granted; without it the
                    // saved-configuration lookup is skipped.
                    if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
                        if (list != null && !list.isEmpty()) {
                            int id = connectionInfo.getNetworkId();
                            for (WifiConfiguration configuration : list) {
                                if (configuration.networkId == id) {
                                    ssid = configuration.SSID;
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure is only logged, and ssid stays empty, so "" is returned.
                    HmLogUtils.INSTANCE.d(TAG, "e  = " + e);
                }
            }
            // Only a quoted SSID is returned, with its quotes removed
            if (!TextUtils.isEmpty(ssid) && StringsKt.contains(ssid, "\"", false)) {
                // Every quote character is removed, so "\"HomeNet\"" becomes HomeNet.
                currSsid = StringsKt.replace(ssid, "\"", "", false);
            }
        }
        return currSsid;
    }
}
