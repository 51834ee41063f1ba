/*
 * Guides the phone onto a device's own hotspot and hands it the home Wi-Fi credentials. The Wi-Fi
 * name, password and bind type arrive as intent extras. Tapping the connect button opens the
 * system Wi-Fi settings with request code 18, and onActivityResult checks the SSID before polling
 * starts. When the SDK reports the last gateway SSID, startDirect connects to the device, and its
 * callback sends the credentials and opens BindDeviceStatusActivity. The add-device listener
 * reports outcomes only as EventBus messages 13, 14, 16 and 18, which BindDeviceStatusActivity
 * handles, so that screen has to be registered when they are posted.
 */
package com.lanviza.ishome.activity.adddevice

import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import app.binding.ApConnectBinding
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.hm.HmSdk
import com.hm.saas.activator.ap.IAPAddDeviceListener
import com.hm.saas.activator.ap.IAPCheckWifiSSIDListener
import com.hm.saas.activator.ap.IAPDeviceConnectCallback
import com.hm.saas.activator.ap.IHMApAddManager
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.bean.DeviceTypeBean
import com.lanviza.ishome.util.NetworkUtils
import event.EventMessage
import org.greenrobot.eventbus.EventBus
import com.lanviza.ishome.R

class ApConnectActivity : BaseActivity<ApConnectBinding>() {

    /**
     * Created with the activity instance; init is called in initViews and release in onDestroy,
     * and all other SDK calls here fall between those two.
     */
    private val apAddManager: IHMApAddManager = HmSdk.sdkInstance.newApAddManager()

    private var deviceType: DeviceTypeBean? = null
    private var wifiName: String? = null
    private var wifiPassword: String? = null

    override fun createBinding(inflater: LayoutInflater) = ApConnectBinding.inflate(inflater)

    override fun initViews() {
        wifiName = intent.getStringExtra("WIFI_NAME")
        wifiPassword = intent.getStringExtra("WIFI_PWD")
        deviceType = intent.getSerializableExtra("BIND_TYPE") as DeviceTypeBean?
        binding.helpView.initText1?.text = getString(R.string.ap_connect_tip_1)
        binding.helpView.initText2?.text = getString(R.string.ap_connect_tip_2)
        binding.helpView.initText3?.text = getString(R.string.ap_connect_tip_3)
        setTitle2(resources.getString(R.string.add_device_net))
        apAddManager.init(InitResultCallback())
        playSound(R.raw.connect_ap,R.raw.connect_ap_en)
    }

    override fun initData2() {
        binding.ivVideo.setOnClickListener(::onVideoTipClicked)
        binding.tvConnect.setOnClickListener(::onWifiSettingsClicked)
    }

    private fun onVideoTipClicked(view: View) {
        showVideoImage()
    }

    private fun onWifiSettingsClicked(view: View) {
        openWifiSettings()
    }

    private fun sendWifiInfoAndNavigate() {
        // A null name or password is sent as an empty string. The listener holds no reference to
        // this activity, so its results reach whichever screen is subscribed to EventBus.
        apAddManager.sendWifiInfoToDevice(wifiName ?: "", wifiPassword ?: "", WifiAddDeviceListener())
        messageBanner?.dismissLoading()
        // Only the bind type is forwarded and no BIND_DEVICE_ID extra is added, so the status
        // screen starts with a null id until event 18 supplies one.
        startActivity(Intent(this@ApConnectActivity, BindDeviceStatusActivity::class.java).putExtra("BIND_TYPE", deviceType))
    }

    private fun startWifiPolling() {
        binding.llContent.visibility = View.VISIBLE
        binding.tvConnect.visibility = View.GONE
        // messageBanner is dereferenced with !!, so it must be set by the time the user returns
        // from Wi-Fi settings; the loading text stays up until sendWifiInfoAndNavigate dismisses
        // it.
        messageBanner!!.showLoadingText(getString(R.string.loading))
        apAddManager.pollCheckWifiSSID("-ap", object : IAPCheckWifiSSIDListener {
            override fun checkWifiSSID(ssid: String, gateIp: String, isLastGateSSID: Boolean) {
                // Every report except the one flagged as the last gateway SSID is ignored; only
                // that one starts the direct connection.
                if (isLastGateSSID) {
                    apAddManager.startDirect(callback = DeviceConnectCallback(this@ApConnectActivity))
                }
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Back from the system Wi-Fi settings: continue once the phone is on the device's hotspot
            18 -> {
                // Polling does not start if the SSID cannot be read.
                val ssid = NetworkUtils.getWifiSsid(this)
                // The match is case-sensitive: an SSID such as "Cam-AP01" starts polling, while
                // "cam-ap01" leaves the screen unchanged with the connect button still shown.
                if (ssid?.contains("-AP") == true) {
                    startWifiPolling()
                }
            }
        }
    }

    /**
     * Maps SDK outcomes to EventBus types: 14 when added by this user, 13 when added by another
     * account (with nickname and device id), 18 when added to a group (with device id), and 16 on
     * any error; the countdown callback is ignored.
     */
    private class WifiAddDeviceListener : IAPAddDeviceListener {

        override fun onAddedBySelf(deviceId: String) {
            EventBus.getDefault().post(EventMessage(14, ""))
        }

        override fun onAddedByOther(deviceId: String, userId: String?, nickName: String?) {
            EventBus.getDefault().post(EventMessage(13, nickName, deviceId))
        }

        override fun addDeviceToGroupSuccess(deviceId: String, groupId: String) {
            EventBus.getDefault().post(EventMessage(18, deviceId))
        }

        override fun addDeviceCountDown(count: Int) {
        }

        override fun onError(code: Int, debugMessage: String) {
            EventBus.getDefault().post(EventMessage(16, ""))
        }
    }
    private class InitResultCallback : IResultCallback {
        override fun onSuccess() {
        }

        override fun onError(errorCode: Int) {
        }
    }

    fun showVideoImage() {
        toggleVideoPlayback(binding.ivVideo)
    }

    fun openWifiSettings() {
        // Request code 18 is the value onActivityResult matches to resume the flow.
        startActivityForResult(
            Intent(
                Settings.ACTION_WIFI_SETTINGS
            ), 18
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        apAddManager.release()
    }

    /**
     * Holds a strong reference to the activity so a successful connection can call
     * sendWifiInfoAndNavigate; a timeout does nothing, which leaves the loading state shown.
     */
    private class DeviceConnectCallback : IAPDeviceConnectCallback {

        private val activity: ApConnectActivity

        constructor(activity: ApConnectActivity) {
            this.activity = activity
        }

        override fun onDeviceConnect(deviceId: String) {
            activity.sendWifiInfoAndNavigate()
        }

        override fun onTimeout() { }
    }
}
