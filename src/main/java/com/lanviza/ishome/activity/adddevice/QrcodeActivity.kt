/*
 * Runs QR-code pairing. It takes the Wi-Fi name and password from the intent and starts the SDK's
 * QR add manager; once a bind code is ready, it turns the manager's generated content into a
 * bitmap shown on screen. Each later pairing outcome is posted to EventBus as an EventMessage with
 * its own code: 14, 13, 18 or 16. The manager is created with the activity and released in
 * onDestroy, so startQrAdd must run between the two.
 */
package com.lanviza.ishome.activity.adddevice

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import app.binding.QrCodeBinding
import app.res.StringRes
import app.res.StringResources
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.Glide
import com.hm.HmSdk
import com.hm.saas.activator.qr.IHMQRAddManager
import com.hm.saas.activator.qr.IQRAddDeviceListener
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.bean.DeviceTypeBean
import com.lanviza.ishome.util.BitmapUtils
import event.EventMessage

class QrcodeActivity: BaseActivity<QrCodeBinding>(){

    private var deviceType: DeviceTypeBean? = null

    private var wifiName: String? = ""
    private var wifiPwd: String? = ""

    private var qrBitmap: Bitmap? = null

    private val qrAddManager: IHMQRAddManager = HmSdk.sdkInstance.newQRAddManager()

    override fun onDestroy() {
        super.onDestroy()
        qrAddManager.release()
    }

    fun showVideo() {
        toggleVideoPlayback(binding.ivVideo)
    }

    fun openBindStatus(){
        startActivity(Intent(this, BindDeviceStatusActivity::class.java)
            .putExtra("BIND_TYPE", deviceType))
    }

    fun openAddHelp() {
        startActivity(Intent(this, AddHelpActivity::class.java)
            .putExtra("HELP_TYPE", 2))
    }

    override fun createBinding(inflater: LayoutInflater): QrCodeBinding {
        return QrCodeBinding.inflate(inflater)
    }

    /**
     * ssid and pwd must be non-null by the time the bind code arrives, as !! throws otherwise.
     * initViews passes them from the WIFI_NAME and WIFI_PWD extras.
     */
    fun startQrAdd(context: Context?, token: String?, ha3: String?, ssid: String?, pwd: String?) {
        qrAddManager.init(object : IQRAddDeviceListener {
            override fun getBindCodeSuccess() {
                val qr = qrAddManager.generateQRCode(ssid!!, pwd!!)
                showQrCode(qr)
            }

            override fun onAddedBySelf(deviceId: String) {
                EventBus.getDefault().post(EventMessage(14, ""))
            }

            override fun onAddedByOther(deviceId: String, thirdId: String?, addMode: String?) {
                EventBus.getDefault().post(EventMessage(13, addMode, deviceId))
            }

            // postDelayed runs the post of code 18 on the UI thread after 2000 ms, not right when
            // the group add succeeds.
            override fun addDeviceToGroupSuccess(deviceId: String, groupId: String) {
                binding.ivQrcode.postDelayed(
                    {
                EventBus.getDefault().post(EventMessage(18, deviceId))
            }, 2000)
            }

            override fun onError(errorCode: Int, debugMessage: String) {
                EventBus.getDefault().post(EventMessage(16, ""))
            }
        })
    }

    override fun initViews() {
        // Any of these extras may be absent, which leaves deviceType or the Wi-Fi strings null.
        deviceType = intent.getSerializableExtra("BIND_TYPE") as DeviceTypeBean?
        wifiName = intent.getStringExtra("WIFI_NAME")
        wifiPwd = intent.getStringExtra("WIFI_PWD")

        setTitle2(getString(StringResources.bind_title_4))
        // keepScreenOn stops the display from sleeping while this view is shown, so the code stays
        // visible for scanning.
        binding.ivGuidePic.keepScreenOn = true
        binding.btnConfirm.isSelected = true
        Glide.with(this).load(StringRes.hiseex_len_scan_code).into(binding.ivGuidePic)

        startQrAdd(this, "", "", wifiName, wifiPwd)
        playSound(StringRes.connect_scan, StringRes.connect_scan_en)
    }

    override fun initData2() {
        binding.ivVideo.setOnClickListener { v -> showVideo(); }
        binding.tvNeedHelp.setOnClickListener { v -> openAddHelp() }
        binding.btnConfirm.setOnClickListener { v -> openBindStatus() }
    }

    /**
     * A null bitmap from createQrCode is treated as a generation failure and goes to showQrError
     * instead.
     */
    private fun showQrCode(content: String) {
        qrBitmap = BitmapUtils.createQrCode(content)
        if (qrBitmap != null) {
            binding.ivQrcode.setImageBitmap(qrBitmap)
            binding.tvRefreshTips.visibility = View.GONE
        } else {
            showQrError()
        }
    }

    fun showQrError() {
        // A plain white drawable replaces any earlier code, so no old code stays on screen.
        binding.ivQrcode.setImageDrawable(ColorDrawable(Color.WHITE))
        binding.tvRefreshTips.visibility = View.VISIBLE
        // A missing or non-Int tag counts as 0. A tag of 0 selects the generation-failure
        // text; any other value selects the expired text.
        val tag = (binding.ivQrcode.tag as? Int) ?: 0
        binding.tvRefreshTips.setText(
            if (tag == 0) StringResources.qr_generate_fail else StringResources.qr_expired
        )
    }

}
