/*
 * Shows a device's network details and lets the user start changing the Wi-Fi network it uses. On
 * opening, the screen either loads the network info at once or first wakes a sleeping device and
 * waits for an EventBus event before loading. The change-network path runs in order: location
 * permission, then phone GPS, then phone Wi-Fi, and only then opens NetChangeActivity. The screen
 * registers with EventBus in initViews and unregisters in onDestroy, so events are received only
 * between those two calls.
 */
package com.lanviza.ishome.activity.setting

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.device.ResultCallback
import com.evlevio.smarthome.viewer.bean.config.NetworkBean
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.util.AppConstants
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.NetworkUtils
import com.lanviza.ishome.util.ToastUtils
import com.lanviza.ishome.view.dialog.TipDialog
import app.binding.NetSettingBinding
import event.EventMessage
import app.res.StringResources

/**
 * Reads the current device from the inherited device2 and uses its deviceId for every SDK call.
 */
class NetSettingActivity : BaseActivity<NetSettingBinding>() {

    override fun createBinding(inflater: LayoutInflater) = NetSettingBinding.inflate(inflater)

    override fun initViews() {
        setTitle2(getString(StringResources.other_setting_net))
        val deviceId = device2?.deviceId
        // A wakeable device is not queried here. Its info loads only when onEventMainThread
        // receives the type-11 event for this device. The banner stays up until that event
        // arrives, or goes when the wake fails.
        if (DeviceSdkHelper.getInstance().canAwakeSleepingDevice(this, deviceId)) {
            messageBanner?.showLoadingRes(StringResources.msg_wakeup_device)
            DeviceSdkHelper.getInstance().awakeLowPowerDevice(deviceId,
                object : ResultCallback { override fun onResult(code: Int, msg: String?, data: Any?) {
                    if (code != 0) messageBanner?.dismissLoading()
                } })
        } else {
            loadNetInfo()
        }
        EventBus.getDefault().register(this)
    }

    /**
     * The change-network row starts the permission, GPS and Wi-Fi checks; it is hidden for 4G
     * devices, so only other devices reach that path.
     */
    override fun initData2() {
        binding.tvChangeNet.setOnClickListener { requestLocationPermission() }
    }

    private fun loadNetInfo() {
        val tvChangeNet = binding.tvChangeNet
        // Both lines ask is4GDevice separately: a 4G device hides the change button and shows the
        // transfer text as its link type, and any other device shows "p2p".
        tvChangeNet!!.visibility = if (DeviceSdkHelper.getInstance().is4GDevice(device2?.deviceId)) View.GONE else View.VISIBLE
        binding.linkType?.setTvValue(if (DeviceSdkHelper.getInstance().is4GDevice(device2?.deviceId)) getString(StringResources.setting_net_transfer) else "p2p")
        // Only result code 0 updates the rows. On any other code the rows keep their layout
        // defaults, and data is assumed to be a NetworkBean.
        DeviceSdkHelper.getInstance().getNetworkInfoAsync(device2?.deviceId, object : ResultCallback {
            override fun onResult(code: Int, msg: String?, data: Any?) {
                if (code == 0) {
                    val bean = data as NetworkBean
                    // For example, signalStrength 75 and signalType 4 show as "75%" and "4G".
                    binding.signLevel?.setTvValue(bean.signalStrength.toString() + "%")
                    binding.signType?.setTvValue(bean.signalType.toString() + "G")
                    // A null or empty IP or MAC shows the unknown-name text instead.
                    binding.ipAddress?.setTvValue(if (TextUtils.isEmpty(bean.ipAddress)) getString(StringResources.unknown_device_name) else bean.ipAddress)
                    binding.macAddress?.setTvValue(if (TextUtils.isEmpty(bean.macAddress)) getString(StringResources.unknown_device_name) else bean.macAddress)
                    // The first check handles the Wi-Fi-only rows: the SSID and status rows appear
                    // and the signal-type row hides. Both branches set the same signal-level
                    // title.
                    if (bean.netType == NetWorkTypeEnum.WIFI) {
                        binding.wifiName!!.visibility = View.VISIBLE
                        binding.reStatus!!.visibility = View.VISIBLE
                        binding.signType!!.visibility = View.GONE
                        binding.wifiName?.setTvValue(bean.wifiSSID)
                        binding.signLevel?.setTitleText(getString(StringResources.setting_net_level))
                    } else {
                        binding.wifiName!!.visibility = View.GONE
                        binding.signLevel?.setTitleText(getString(StringResources.setting_net_level))
                    }
                    // The second chain sets the connection label and adjusts rows per type: SIM
                    // hides the status row, and WIRED hides both signal rows. Any other netType
                    // leaves the label at its layout text.
                    if (bean.netType == NetWorkTypeEnum.SIM) {
                        binding.tvDeviceNet!!.text = getString(StringResources.setting_net_moblie)
                        binding.reStatus!!.visibility = View.GONE
                    } else if (bean.netType == NetWorkTypeEnum.WIFI) {
                        binding.tvDeviceNet!!.text = getString(StringResources.setting_net_wifi)
                    } else if (bean.netType == NetWorkTypeEnum.WIRED) {
                        binding.tvDeviceNet!!.text = getString(StringResources.setting_net_wire)
                        binding.signLevel!!.visibility = View.GONE
                        binding.signType!!.visibility = View.GONE
                        binding.reStatus!!.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * GPS must be on before the Wi-Fi check runs. Otherwise the user is asked to open location
     * settings.
     */
    private fun checkLocationAndWifi() {
        if (NetworkUtils.isGpsEnabled(this)) {
            openWifiSettings()
        } else {
            showLocationDialog()
        }
    }

    private fun showLocationDialog() {
        val dialog = TipDialog(this)
        // Request code 24 ties this launch to onActivityResult, which re-runs the whole check on
        // return whatever the result. If location is still off, the dialog appears again.
        dialog.showConfirmDialog(getString(StringResources.setting_net_location), { _ ->
            startActivityForResult(Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 24)
            dialog.dismiss()
        }, { _ -> dialog.dismiss() })
    }

    /**
     * Continues only while the phone's Wi-Fi is on, and passes the device under the "DEVICE_INNFO"
     * key.
     */
    private fun openWifiSettings() {
        if (NetworkUtils.isWifiEnabled(this)) {
            val i = Intent(this, NetChangeActivity::class.java)
            i.putExtra("DEVICE_INNFO", device2)
            startActivity(i)
        } else {
            ToastUtils.showDefaultToast(this, getString(StringResources.setting_net_open_wifi))
        }
    }

    /**
     * Request code 15 must match the check in onRequestPermissionsResult. With the permission
     * already held, the flow goes straight on.
     */
    fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, AppConstants.LOCATION_PERMISSIONS, 15)
        } else {
            checkLocationAndWifi()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 15) {
            // Only the first grant result decides whether the flow goes on.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkLocationAndWifi()
            } else {
                ToastUtils.showDefaultToast(this, getString(StringResources.setting_net_open_setting_location))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 24) checkLocationAndWifi()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventMessage<*>?) {
        try {
            // Accepts only type-11 events for this screen's device. The try block logs any
            // exception thrown here instead of letting it reach EventBus.
            if (event != null && event.type == 11 && device2?.deviceId!!.equals(event.deviceId)) {
                // Waits AppConstants.Time_other_1s on the view's message queue before it drops the
                // wake banner and loads the info.
                binding.tvDeviceNet?.postDelayed({
                    messageBanner?.dismissLoading()
                    loadNetInfo()
                }, AppConstants.Time_other_1s.toLong())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
