/*
 * Joins a device's Wi-Fi access point and watches for an SSID in scan results, reporting through
 * WifiConnectCallback and IResultCallback. connectWifi picks a path by API level: from Android 10
 * a ConnectivityManager network request whose onAvailable binds the process and calls
 * gotoNextScreen, and below it WifiUtils.link with status codes mapped to success or failure.
 * disconnect undoes whichever path was taken. scanWifiList clears any earlier entry for the SSID,
 * registers a WifiReceiver and starts the doInback polling loop, which ends on a match or after 60
 * ticks; the loop and the receiver share the companion's scanWifi counter and isScanWifi flag.
 */
package com.evlevio.smarthome.viewer.api.addDevice.wifi

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.evlevio.smarthome.viewer.api.HMViewerSdk
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.callback.WifiConnectCallback
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum

@Keep
class ConnectWifiManager private constructor() {
    /**
     * Read by the Android 10+ request callbacks and by gotoNextScreen; each connectWifi call
     * replaces it.
     */
    private var callback: WifiConnectCallback? = null
    private var ssid: String? = null
    private var receiverWifi: WifiReceiver? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var connectivityManager: ConnectivityManager? = null
    private var wifiManager: WifiManager? = null
    private var handler: Handler? = null
    /**
     * True while a delayed success report from gotoNextScreen is pending; disconnect clears it
     * together with the posted report.
     */
    private var isSuccess = false
    private var mainWifi: WifiManager? = null
    /**
     * Kept so that disconnect can end a connection made through WifiUtils below Android 10.
     */
    private var wifiUtil: WifiUtils? = null

    companion object {
        private var instances: ConnectWifiManager? = null
        /**
         * isScanWifi becomes true once the scan loop has ended, by a match or by timeout; scanWifi
         * counts doInback ticks toward the limit of 60.
         */
        private var isScanWifi = false
        private var scanWifi = 0

        @JvmStatic
        fun getInstances(): ConnectWifiManager {
            // Double-checked creation: the unsynchronized check skips the lock once the instance
            // exists, and the second check inside the lock stops two threads from each creating
            // one.
            if (instances == null) {
                synchronized(ConnectWifiManager::class.java) {
                    if (instances == null) {
                        instances = ConnectWifiManager()
                    }
                }
            }
            return instances!!
        }
    }

    /***
     * android 10及其以上连接ssid热点，不需要连接外网
     */
    private fun android10andMoreVersionsWithoutOuterInternet(ssid: String, wifiPwd: String?) {
        // Below API 29 the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val wifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .apply { if (!wifiPwd.isNullOrEmpty()) setWpa2Passphrase(wifiPwd) }
                .build()
            val request: NetworkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(wifiNetworkSpecifier)
                .build()
            // Releases the earlier request through the previous connectivityManager before that
            // field is replaced, so repeated calls do not leave old requests registered.
            networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
            connectivityManager =
                ApplicationProxy.application.applicationContext
                    ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // Binding sends the process's traffic over this Wi-Fi network even without
                    // internet; disconnect unbinds it.
                    connectivityManager?.bindProcessToNetwork(network)
                    gotoNextScreen()
                }

                override fun onLosing(network: Network, maxMsToLive: Int) {
                    super.onLosing(network, maxMsToLive)
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    callback?.onFail()
                }
            }
            connectivityManager?.requestNetwork(request, networkCallback!!)
        }
    }

    @SuppressLint("MissingPermission")
    private fun isExsits(SSID: String?): WifiConfiguration? {
        var SSID = SSID
        if (SSID == null) {
            SSID = ""
        }
        val existingConfigs = wifiManager?.configuredNetworks
        if (existingConfigs != null) {
            for (existingConfig in existingConfigs) {
                if (existingConfig.SSID == "\"" + SSID + "\"") {
                    return existingConfig
                }
            }
        }
        return null
    }

    /***
     * 连接wifi
     * @param ssid wifi 名称
     * @param wifiPwd wifi密码
     * @param callback wifi连接结果回调
     */
    fun connectWifi(
        ssid: String,
        wifiPwd: String?,
        callback: WifiConnectCallback
    ) {
        this.callback = callback
        this.ssid = ssid
        wifiManager = ApplicationProxy.application.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Both branches take the same specifier request path.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                android10andMoreVersionsWithoutOuterInternet(ssid, wifiPwd)
            } else {
                android10andMoreVersionsWithoutOuterInternet(ssid, wifiPwd)
            }
        } else {
            // Below Android 10 the cipher type is looked up from the SSID before WifiUtils links
            // to it.
            val cipherType: WifiAutoConnectManager.WifiCipherType = WifiAutoConnectManager.getCipherType(ssid)
            var wifiUtils = WifiUtils()
            wifiUtil = wifiUtils
            wifiUtils.link(
                ssid, wifiPwd, cipherType,
                object : OnWifiConnectStatusChangeListener() {
                    override fun onConnect(wifiInfo: HmWifiInfo) {
                        Log.d(">>>", "onConnect: $wifiInfo")
                    }

                    override fun onStatusChange(connected: Boolean, status: Int) {
                        // Only status 2 reports success and -2 or -11 failure; any other status
                        // leaves the callback untouched.
                        when (status) {
                            2 -> callback.onSuccess()
                            -2, -11 -> callback.onFail()
                        }
                    }
                })
        }
    }

    /**
     * Removes every saved configuration whose quoted SSID equals targetSsid, first through the
     * hidden forget call, then with removeNetwork and saveConfiguration.
     */
    private fun oldPhoneDeleteWifi(wifiManager: WifiManager, targetSsid: String) {
        val existingConfigs = wifiManager.configuredNetworks
        for (existingConfig in existingConfigs) {
            if (existingConfig.SSID == "\"" + targetSsid + "\"") {
                forgetNetwork(wifiManager, existingConfig.networkId)
                wifiManager.removeNetwork(existingConfig.networkId)
                wifiManager.saveConfiguration()
            }
        }
    }

    /**
     * Removes the app's network suggestion for the SSID on Android 10+, and falls back to deleting
     * saved configurations when the system answers REMOVE_INVALID or on older versions.
     */
    private fun removeWifiBySsid(targetSsid: String) {
        val wifi =
            ApplicationProxy.application.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val specifier = WifiNetworkSuggestion.Builder()
                .setSsid(targetSsid)
                .build()
            val suggestionsList = ArrayList<WifiNetworkSuggestion>()
            suggestionsList.add(specifier)
            val status = wifi.removeNetworkSuggestions(suggestionsList)
            Log.d(
                "removeWifiBySsid",
                "targetSsid = $targetSsid   removeNetworkSuggestions = $status"
            )
            if (WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_REMOVE_INVALID == status) {
                oldPhoneDeleteWifi(wifi, targetSsid)
            }
        } else {
            oldPhoneDeleteWifi(wifi, targetSsid)
        }
    }

    /**
     * Each tick runs on the main thread after cycleTime. scanWifiList starts with 1000 ms and
     * later ticks use 10000 ms, so tick n fires at 1000 + (n - 1) × 10000 ms; tick 60, at 591000
     * ms, ends the loop and reports onSuccess even though no match was found.
     */
    private fun doInback(preSsid: String, resuleCallback: IResultCallback, cycleTime: Long) {
        val handlerWifi = Handler(Looper.getMainLooper())
        handlerWifi.postDelayed({
            scanWifi++
            if (scanWifi >= 60) {
                scanWifi = 0
                isScanWifi = true
                removeWifiBySsid(preSsid)
                resuleCallback.onSuccess()
            } else {
                mainWifi =
                    ApplicationProxy.application.applicationContext
                        .getSystemService(Context.WIFI_SERVICE) as WifiManager
                // Registers the receiver again on every tick while it exists.
                if (receiverWifi != null) {
                    ApplicationProxy.application.registerReceiver(
                        receiverWifi,
                        IntentFilter(
                            WifiManager.SCAN_RESULTS_AVAILABLE_ACTION
                        )
                    )
                }
                mainWifi?.startScan()
                // When a tick finds no match the next is scheduled; a match ends the loop inside
                // queryCurrentAPWifi, and a null result, once the receiver has been unregistered,
                // ends it without any report.
                if (!isScanWifi) {
                    val isContains = receiverWifi?.queryCurrentAPWifi()
                    if (isContains == false) {
                        doInback(preSsid, resuleCallback, 10000)
                    }
                }
            }
        }, cycleTime)
    }

    /**
     * Calls the hidden WifiManager.forget(int, ActionListener) through reflection with a null
     * listener; a null manager returns at once and any reflection failure is only printed.
     */
    private fun forgetNetwork(wifiP2pManager: WifiManager?, netId: Int) {
        if (wifiP2pManager == null) {
            return
        }
        try {
            val forgetMethod = wifiP2pManager.javaClass.getDeclaredMethod(
                "forget", Integer.TYPE, Class.forName("android.net.wifi.WifiManager\$ActionListener")
            )
            forgetMethod.isAccessible = true
            forgetMethod.invoke(wifiP2pManager, netId, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On API 33+ only NEARBY_WIFI_DEVICES counts; below that either coarse or fine location is
     * enough, and a null activity gives false.
     */
    fun checkLocationPermiss(activity: Activity?): Boolean {
        if (activity == null) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val rs = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.NEARBY_WIFI_DEVICES
            )
            return if (rs == PackageManager.PERMISSION_GRANTED) {
                true
            } else false
        }
        val coarseLocationResult = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val fineLocationResult = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        return coarseLocationResult == PackageManager.PERMISSION_GRANTED || fineLocationResult == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The network type is set at once and again when the report fires 2000 ms later; calls made
     * meanwhile post nothing, so several onAvailable events within that window give a single
     * onSuccess.
     */
    private fun gotoNextScreen() {
        HMViewerSdk.getInstance().setNetwrokType(NetWorkTypeEnum.WIRED.intValue())
        if (!isSuccess) {
            isSuccess = true
            if (handler == null) {
                handler = Handler(Looper.getMainLooper())
            }
            // Report success after a short delay; isSuccess blocks repeated reports meanwhile
            handler?.postDelayed({
                HMViewerSdk.getInstance().setNetwrokType(NetWorkTypeEnum.WIRED.intValue())
                callback?.onSuccess()
                isSuccess = false
            }, 2000)
        }
    }

    /**
     * Nulling the field makes a repeated call do nothing and stops further doInback ticks from
     * registering or querying the receiver.
     */
    fun unregisterWifiReceiver(activity: Activity?) {
        if (receiverWifi != null) {
            ApplicationProxy.application.unregisterReceiver(receiverWifi)
            receiverWifi = null
        }
    }

    /**
     * Order matters: the old entry for curWifi is removed and the shared counter and flag reset
     * before the receiver is created and the first tick is scheduled 1 s later.
     */
    fun scanWifiList(curWifi: String, resuleCallback: IResultCallback) {
        removeWifiBySsid(curWifi)
        isScanWifi = false
        scanWifi = 0
        // On Android 10+ the SSID is added again as a network suggestion right after the removal
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val wifiSuggestion = WifiNetworkSuggestion.Builder()
                .setSsid(curWifi)
                .build()
            val list = ArrayList<WifiNetworkSuggestion>()
            list.add(wifiSuggestion)
            (ApplicationProxy.application.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager).addNetworkSuggestions(list)
        }
        mainWifi =
            ApplicationProxy.application.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
        receiverWifi = WifiReceiver(curWifi, mainWifi!!, resuleCallback)
        ApplicationProxy.application.registerReceiver(
            receiverWifi,
            IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        )
        // Wi-Fi is switched on if disabled, so that the scans started by doInback can run.
        if (mainWifi != null && !mainWifi!!.isWifiEnabled) {
            mainWifi?.setWifiEnabled(true)
        }
        doInback(curWifi, resuleCallback, 1000)
    }

    @SuppressLint("MissingPermission")
    fun disconnect() {
        handler?.removeCallbacksAndMessages(null)
        isSuccess = false
        // The request path is undone only when connectivityManager is set on Android 10+;
        // otherwise the WifiUtils connection, if any, is disconnected.
        if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectivityManager?.bindProcessToNetwork(null)
            connectivityManager?.unregisterNetworkCallback(networkCallback!!)
            connectivityManager = null
            networkCallback = null
        } else {
            wifiUtil?.disconnect()
        }
    }

    /**
     * Holds the SSID being searched for and the callback for a match; doInback calls
     * queryCurrentAPWifi on each tick.
     */
    class WifiReceiver(
        private var curWifi: String,
        private var mainWifi: WifiManager,
        private var resuleCallback: IResultCallback
    ) :
        BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Scan results are polled through queryCurrentAPWifi
        }

        /**
         * Matches by substring, so curWifi "Cam" matches a scan result "Cam_01"; a match resets
         * the shared counter, marks scanning done, removes the SSID's entry and reports onSuccess,
         * and empty curWifi or SSID values never match.
         */
        fun queryCurrentAPWifi(): Boolean {
            val scanResults = mainWifi?.scanResults
            if (scanResults != null && !scanResults.isEmpty()) {
                val size = scanResults.size
                for (i in 0 until size) {
                    val result = scanResults[i]
                    if (!TextUtils.isEmpty(curWifi) && !TextUtils.isEmpty(
                            result.SSID
                        )
                    ) {
                        if (result.SSID.contains(curWifi)) {
                            scanWifi = 0
                            isScanWifi = true
                            getInstances().removeWifiBySsid(curWifi)
                            resuleCallback?.onSuccess()
                            return true
                        }
                    }
                }
            }
            return false
        }
    }
}
