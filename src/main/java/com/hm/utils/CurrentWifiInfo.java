/*
 * Reads the device's current Wi-Fi state into an instance: connection flag, gateway address, SSID,
 * BSSID and whether the band is 5 GHz. It also lists nearby network names from the last scan.
 * invoke fills the fields and returns this, so it is chained before the getters; until it runs,
 * they hold defaults or whatever setBssid stored. Fields are not cleared between calls, so a
 * reused instance can carry values from an earlier invoke.
 */
package com.hm.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.evlevio.smarthome.viewer.internal.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurrentWifiInfo {
    private final String TAG = CurrentWifiInfo.class.getSimpleName();
    private String ssid;
    private String bssid;
    private String gateIp;
    private boolean isConnected;
    private boolean is5GHz;

    /**
     * 判断WiFi是否为2.4g或5g，关键在于wifi频率，而不是信号频率
     */
    private String is24GOr5GHz(int wifiFrequency) {
        // invoke uses only the "2" result. 5180 MHz gives "2" and sets is5GHz. 2437 MHz, 0, or a 6
        // GHz value such as 5955 all leave it false.
        if (wifiFrequency >= 2401 && wifiFrequency <= 2499) {
            return "1";
        } else if (wifiFrequency >= 4901 && wifiFrequency <= 5899) {
            return "2";
        } else {
            return "无法判断";
        }
    }

    /**
     * 得到wifi的网关ip地址
     */
    public String getGateIp() {
        return gateIp;
    }

    /**
     * 得到wifi的ssid
     */
    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public List<String> getWifiList(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<String> wifiList = new ArrayList<>();
        List<ScanResult> list = wm.getScanResults();
        // Duplicates are dropped by SSID plus capabilities, so one name advertised with two
        // security settings appears twice. Empty SSIDs are skipped, and no scan results give an
        // empty list.
        if (list != null && list.size() > 0) {
            Map<String, Integer> recodeMap = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                ScanResult scanResult = list.get(i);
                Log.e("CurrentWifInfo", "搜索的wifi-ssid:" + scanResult.SSID);
                if (!scanResult.SSID.isEmpty()) {
                    String key = scanResult.SSID + " " + scanResult.capabilities;
                    if (!recodeMap.containsKey(key)) {
                        recodeMap.put(key, i);
                        wifiList.add(scanResult.SSID);
                    }
                }
            }
        } else {
            Log.e("CurrentWifInfo", "没有搜索到wifi");
        }

        return wifiList;
    }

    /**
     * 读取当前连接的wifi信息
     */
    public CurrentWifiInfo invoke(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If either system service is missing, nothing is read and every field keeps its earlier
        // value.
        if (null != wm && null != cm) {
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                isConnected = networkInfo.isConnected();
            }
            DhcpInfo dhcpInfo = wm.getDhcpInfo();
            int ip = 0;
            if (null != dhcpInfo)
            {
                ip = dhcpInfo.gateway;
            }
            // Any non-zero int counts. Zero leaves gateIp unset, so the
            // connection's own address is tried next.
            if (ip != 0) {
                gateIp = NetUtil.intToIp(ip);
            }
            WifiInfo wifiInfo = wm.getConnectionInfo();
            if (wifiInfo == null) {
                // Returning here skips the SSID, BSSID and band reads, so those fields keep any
                // earlier values.
                return this;
            }
            // On a reused instance, gateIp may still hold an earlier result. That skips this
            // fallback even when the DHCP gateway now reads zero.
            if (TextUtils.isEmpty(gateIp)) {
                ip = wifiInfo.getIpAddress();
                if (ip != 0) {
                    gateIp = NetUtil.intToIp(ip);
                }
            }

            // Last fallback: when both sources read zero, gateIp takes whatever NetUtil.intToIp
            // returns for 0.
            if (TextUtils.isEmpty(gateIp))
                gateIp = NetUtil.intToIp(0);

            int fre = wifiInfo.getFrequency();
            is5GHz = is24GOr5GHz(fre).equals("2");
            bssid = wifiInfo.getBSSID();
            //获取wifi名
            ssid = wifiInfo.getSSID();

            // The placeholder "<unknown ssid>" counts as missing, so the network info's extra info
            // is tried. If networkInfo was null, the placeholder is kept for now.
            if (networkInfo != null && (TextUtils.isEmpty(ssid) || ssid.equals("<unknown ssid>"))) {
                ssid = networkInfo.getExtraInfo();
            }
            if (TextUtils.isEmpty(ssid)) {
                //有定位权限时，从已保存的网络配置中按networkId查找ssid
                try {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        List<WifiConfiguration> wifiConfigurations = wm.getConfiguredNetworks();

                        if (null != wifiConfigurations && wifiConfigurations.size() > 0) {
                            int netWorkId = wifiInfo.getNetworkId();
                            for (WifiConfiguration wifiConfig : wifiConfigurations) {
                                if (wifiConfig.networkId == netWorkId) {
                                    ssid = wifiConfig.SSID;
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    HmLogUtils.INSTANCE.d("currentWifiInfo", "e  = " + e.toString());
                }

            }

            // Only a name containing a double quote survives: "\"Home\"" becomes Home. An unquoted
            // value, such as a leftover "<unknown ssid>", or a null from every source ends as an
            // empty string.
            if (!TextUtils.isEmpty(ssid) && ssid.contains("\"")) {
                //去掉ssid两侧的双引号
                ssid = ssid.replace("\"", "");
            } else {
                ssid = "";
            }
        }

        return this;
    }

    /**
     * wifi是否连接可用
     */
    public boolean isConnected() {
        return isConnected;
    }

    public boolean isCurrentWifi(Context context, String ssid) {
        // This only checks whether ssid exactly and case-sensitively matches any network in the
        // last scan. It does not look at the connected network, and a null ssid returns false.
        List<String> wifiList = getWifiList(context);
        for (String scannedSsid : wifiList) {
            if (scannedSsid.equals(ssid)) {
                return true;
            }
        }
        return false;
    }

    public boolean isIs5GHz() {
        return is5GHz;
    }

    /**
     * The next invoke that gets connection info overwrites this value.
     */
    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    @Override
    public String toString() {
        // bssid and the band flag are left out of this text.
        return "isConnected:" + isConnected + ",ssid:" + ssid + ",gateIp:" + gateIp;
    }
}
