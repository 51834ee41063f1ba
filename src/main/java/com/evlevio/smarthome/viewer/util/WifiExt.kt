/*
 * Reads Wi-Fi data from the system WifiManager, reached through the application context from
 * ApplicationProxy, and turns it into WiFiBean objects. getCurrentWifi wraps the current
 * connection, or returns null when it reports no usable SSID. getSystemWifiList filters the last
 * scan results by name and band and orders each band strongest first. It keeps one entry per SSID
 * and returns the 2.4 GHz networks followed by the 5 GHz names not already listed.
 */
package com.evlevio.smarthome.viewer.util

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build

import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.bean.config.WiFiBean

import java.util.ArrayList
import java.util.HashSet

/**
 * 功能描述： WIFI拓展函数
 */


// 获取当前连接的WIFI信息
fun getCurrentWifi(checkWifiNetwork: Boolean = true): WiFiBean? {
    val mWifiManager =
        ApplicationProxy.getApplication().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    // Stays null when the system reports the unknown-SSID placeholder or an empty name, so callers
    // get null in either case.
    var mWiFiInfo: WiFiBean? = null

    val connectionInfo: WifiInfo = mWifiManager.connectionInfo
    connectionInfo.let {
        if (it.ssid != "<unknown ssid>" && it.ssid.isNotEmpty()) {
            mWiFiInfo = WiFiBean()
            // Quotes are stripped from the SSID, and the rssi is kept as reported (negative dBm),
            // unlike the scan list below, which stores it negated.
            mWiFiInfo?.wifiSSID = it.ssid.replace("\"", "")
            mWiFiInfo?.signalStrength = it.rssi
        }
    }

    return mWiFiInfo
}

fun getSystemWifiList(): List<WiFiBean> {
    val mWifiManager =
        ApplicationProxy.getApplication().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    var scanWifiList = mWifiManager.scanResults
    //筛选出2.4G和5G网络(信号强度降序)
    var wifiList2_4G: ArrayList<WiFiBean> = ArrayList()
    var wifiList5G: ArrayList<WiFiBean> = ArrayList()
    scanWifiList.forEach { scanResult ->
        val ssid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            scanResult.wifiSsid?.toString()?.replace("SSID: ", "")?.trim('"', ' ', '\n', '\t')
        } else {
            scanResult.SSID?.trim('"', ' ', '\n', '\t')
        }
        // check the ssid contains at least one letter or digit
        if (null != ssid && !ssid.isBlank() && ssid.indexOfFirst {
                it.isLetterOrDigit()
            } >= 0) {
            // skip SSIDs ending with "-ap"
            if (ssid.endsWith("-ap", true)) {
                return@forEach
            }
            // filter 2.4G frequency
            if ((2401 <= scanResult.frequency && scanResult.frequency < 2500)) {
                val scanWiFI = WiFiBean().apply {
                    wifiSSID = ssid
                    is5GHZ = false
                    // Negating the level makes a stronger signal a smaller number: -40 dBm becomes
                    // 40 and -70 becomes 70.
                    signalStrength = -scanResult.level
                }
                wifiList2_4G.add(scanWiFI)
            }

            // filter 5G frequency
            if ((4901 <= scanResult.frequency && scanResult.frequency < 5900)) {
                val scanWiFI = WiFiBean().apply {
                    wifiSSID = ssid
                    is5GHZ = true
                    signalStrength = -scanResult.level
                }
                wifiList5G.add(scanWiFI)
            }
        }
    }
    // wifi信号强度从高到底排序
    if (wifiList2_4G.size > 1) {
        // An ascending sort puts 40 before 70, so the list runs from strongest to weakest.
        wifiList2_4G.sortWith { o1, o2 -> compareValues(o1.signalStrength, o2.signalStrength) }
    }
    if (wifiList5G.size > 1) {
        wifiList5G.sortWith { o1, o2 -> compareValues(o1.signalStrength, o2.signalStrength) }
    }
    // remove duplicate 2.4G Wi-Fi SSID
    val set1 = HashSet<String>()
    val wifiList2_4G1: ArrayList<WiFiBean> = ArrayList()
    wifiList2_4G.forEach {
        // HashSet.add returns false for a repeated SSID, so only the first, strongest entry per
        // name is kept.
        if (set1.add(it.wifiSSID)) {
            wifiList2_4G1.add(it)
        }
    }
    // 2.4G SSID 可变列表
    val wifiSSID2_4GList: MutableList<WiFiBean> =
        wifiList2_4G1.toMutableList()

    // remove duplicate 5G Wi-Fi SSID
    val set2 = HashSet<String>()
    val wifiList5G1: ArrayList<WiFiBean> = ArrayList()
    wifiList5G.forEach {
        if (set2.add(it.wifiSSID)) {
            wifiList5G1.add(it)
        }
    }
    // 5G SSID 可变列表
    val wifiSSID5GList = wifiList5G1.toMutableList()

    // remove 5G ssid which already exists in 2.4G ssid list
    for (wifiBeans in wifiSSID2_4GList) {
        val iterator: MutableListIterator<WiFiBean> = wifiSSID5GList.listIterator()
        while (iterator.hasNext()) {
            if (iterator.next().wifiSSID == wifiBeans.wifiSSID) {
                iterator.remove()
            }
        }
    }
    // merge two lists
    wifiSSID2_4GList.addAll(wifiSSID5GList)

    return wifiSSID2_4GList
}
