/*
 * Runs a full-screen camera scanner for QR and Data Matrix codes, or decodes an image picked from
 * the gallery, and routes the decoded text into one of several add-device flows. initViews builds
 * the scan view over a centered square box, starts a looping scan-line animation and reads the
 * BIND_TYPE extra; the lifecycle overrides then forward start, resume, pause, stop and destroy to
 * the scan view. Live results and gallery results both pass through handleScanValue and then
 * handleScanResult. From there, flag=30 links lead to a family group and a device transfer, and
 * flag=20 links to a group share. IoT-prefixed values lead to user registration and then binding,
 * and "&"-separated content is dispatched by its type code. Rejected or failing input ends in a
 * tip dialog whose second button resumes scanning, since a live hit pauses the scanner.
 */
package com.lanviza.ishome.activity.adddevice

import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Vibrator
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import app.binding.CaptureActivityBinding
import org.greenrobot.eventbus.EventBus
import event.EventMessage
import app.network.ApiConfig
import app.network.CloudApi
import app.network.ResponseCallback
import app.res.ColorRes
import app.res.StringResources
import app.share.DeviceShareManager
import transfer.DeviceTransferHelper
import cn.jpush.android.api.JPushInterface
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.hm.HmSdk
import com.hm.saas.callback.ICreateGroupCallback
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase
import com.gyf.immersionbar.ImmersionBar
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.activity.MainActivity
import com.lanviza.ishome.bean.DeviceTypeBean
import com.lanviza.ishome.bean.iot.BaseIotBean
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.JsonUtils
import com.lanviza.ishome.util.PreferenceHelper
import com.lanviza.ishome.util.StringUtils
import com.lanviza.ishome.util.ToastUtils
import com.lanviza.ishome.view.dialog.TipDialog
import app.network.CmdMessage2
import java.io.IOException

class CaptureActivity : BaseActivity<CaptureActivityBinding>() {

    /**
     * Pixel size of the screen, filled in initViews and used only to center the scan box
     * horizontally.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Built in initViews; onStart, onResume, onPause, onStop and onDestroy dereference it with !!,
     * so it has to exist before the first of them runs.
     */
    private var scanView: RemoteView? = null


    // 设备绑定方式
    private var deviceType: DeviceTypeBean? = null

    override fun initViews() {
        deviceType = intent.getSerializableExtra("BIND_TYPE") as DeviceTypeBean?
        setTitle2(getString(StringResources.bind_title_2))

        val density = resources.displayMetrics.density
        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels

        // Example with density 3.0 and width 1080 px: scanFrameSize is 753, so left is 540-376=164
        // and right is 540+376=916. Top is 120 and bottom is 873, and integer halving makes the
        // box 752 px wide.
        val scanFrameSize = (251 * density).toInt() // 251dp * dp值
        val rect = Rect()
        rect.left = (screenWidth / 2 - scanFrameSize / 2)
        rect.right = (screenWidth / 2 + scanFrameSize / 2)
        rect.top = (40 * density).toInt() // 40dp * dp值
        rect.bottom = (rect.top + scanFrameSize)

        // Recognition is limited to the rect above and to the QR and Data Matrix formats.
        scanView = RemoteView.Builder()
            .setContext(this)
            .setBoundingBox(rect)
            .setFormat(
                HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.DATAMATRIX_SCAN_TYPE
            )
            .build()

        // This callback is the only thing that reveals the flashlight button; showFlashlightButton
        // never hides it again.
        scanView?.setOnLightVisibleCallback { visible ->
            showFlashlightButton(visible)
        }

        // Results arrive as an array, and onScanResult looks only at its first entry.
        scanView?.setOnResultCallback { result ->
            onScanResult(result)
        }

        // The create step has to reach the scan view before it is attached to flContent; the
        // lifecycle overrides continue the sequence from there.
        scanView?.onCreate(bundle)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        binding.flContent?.addView(scanView, params)
        // Only the Y value moves, from 0 to 0.9 of the parent height, so the line sweeps down 90%
        // of its parent in 3000 ms. It then jumps back to the top and repeats without end.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.9f
        )
        // 设置扫描动画时间
        translateAnimation.duration = 3000
        translateAnimation.repeatCount = -1
        translateAnimation.repeatMode = Animation.RESTART
        translateAnimation.interpolator = LinearInterpolator()
        binding.scanLine!!.startAnimation(translateAnimation)

        // 延时30秒
        handler!!.postDelayed(dismissRunnable, 30000)

        // BIND_TYPE is a DeviceTypeBean here and in the screens started from here; without it this
        // line throws.
        val it = deviceType!!

        // A deviceType of -1 hides the manual-entry link and its text. Any other value replaces
        // the title set above with bind_title_4.
        if (it.deviceType == -1) {
            binding.tvQrClick!!.visibility = View.GONE
            binding.tvQrContent!!.visibility = View.GONE

        } else {
            setTitle2(getString(StringResources.bind_title_4))
        }

    }


    /**
     * Created while the activity is constructed, on the main thread's looper. It carries the
     * delayed navigation posts, and onDestroy clears every pending post so none of them fire
     * afterwards.
     */
    private val handler: Handler? = Handler()

    private val dismissRunnable: Runnable = object : Runnable {
        override fun run() {
            handler!!.removeCallbacks(this)
        }
    }


    /**
     * Wires the flashlight, gallery and manual-add buttons; each click only forwards to the
     * matching method.
     */
    override fun initData2() {
        binding.tvLight.setOnClickListener {
            onLightToggle()
        }

        binding.tvPhoto.setOnClickListener {
            openAlbum()
        }

        binding.tvQrClick.setOnClickListener {
            openManualAdd()
        }


    }

    private fun vibrate2() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(300) // 震动300毫秒
    }


    /**
     * Returns silently on a null or empty array, a null first entry or an empty value. On a real
     * hit it pauses the preview so no further results arrive while the value is handled.
     * Recognition restarts only through resumeScan or onResume.
     */
    private fun onScanResult(hmsScan: Array<out HmsScan?>?) {

        Log.e("info", "=======setOnResultCallback")
        if (hmsScan == null || hmsScan.size == 0)
            return

        val info = hmsScan[0]

        if (info != null) {
            if (!TextUtils.isEmpty(info.getOriginalValue())) {
                scanView?.onPause()
                handleScanValue(hmsScan[0]!!.getOriginalValue())
            }
        }

    }

    /**
     * Only request code 12, the gallery pick started by pickImageFromGallery, is handled; a
     * cancelled pick fails the RESULT_OK check and is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            12 -> {
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(
                        contentResolver,
                        data!!.data
                    )
                    // Photo mode tells the analyzer that the input is a single still image rather
                    // than a camera frame.
                    val options =
                        HmsScanAnalyzerOptions.Creator().setPhotoMode(true)
                            .create()
                    val hmsScans = ScanUtil.decodeWithBitmap(this, bitmap, options)

                    // A picture with no readable code, or a first result with an empty value,
                    // returns without any message; only an IOException while loading the bitmap
                    // shows the invalid-code tip.
                    if (hmsScans == null || hmsScans.size == 0)
                        return

                    if (hmsScans[0] != null) {
                        if (!TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                            handleScanValue(hmsScans[0].getOriginalValue())
                            return
                        }
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                    showTipDialog(getString(StringResources.scan_invalid))
                }
            }

            else -> {}
        }
    }

    fun openAlbum() {
        // 打开相册后对相册中的码进行识别。
        pickImageFromGallery()
    }

    fun openManualAdd() {
        // Passes along the same BIND_TYPE bean this screen received.
        startActivity(Intent(this@CaptureActivity, InitAddActivity::class.java).putExtra("BIND_TYPE", deviceType))

    }


    fun pickImageFromGallery() {
        val pickIntent = Intent(
            Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // The request code 12 has to match the branch in onActivityResult, or the picked image is
        // never decoded.
        startActivityForResult(pickIntent, 12)
    }


    // 扫描结果处理
    fun handleScanValue(mac: String) {

        vibrate2()
        if (!TextUtils.isEmpty(mac)) {
            if (StringUtils.isMobileOrPhone(mac) || mac.startsWith("http")) {
                handleScanResult(mac)
                return
            }

            val iotKey = ApiConfig.IOT_PREFIX
            if (mac.startsWith(iotKey)) {
                handleScanResult(mac)
                return
            }

        }
        showTipDialog(getString(StringResources.scan_invalid))
    }


    /**
     * Checks run in this order: http links first, then the IoT prefix, then "&"-separated content.
     * The flag tests use contains, so any link holding "flag=30" anywhere takes the group path. A
     * link with neither flag does nothing and leaves the scanner paused.
     */
    private fun handleScanResult(result: String) {
        if (!TextUtils.isEmpty(result)) {
            try {
                // 网络URL
                if (result.startsWith("http")) {
                    if (result.contains("flag=30")) {
                        createFamilyGroup(result)

                    } else if (result.contains("flag=20")) {
                        DeviceShareManager.INSTANCE.shareToGroup2(
                            result,
                            object : IResultCallback {

                                override fun onSuccess() {
                                    ToastUtils.showDefaultToast(
                                        this@CaptureActivity, getString(StringResources.setting_share_suc)
                                    )
                                    handler!!.postDelayed(
                                        {
                                            startActivity(
                                                Intent(
                                                    this@CaptureActivity, MainActivity::class.java
                                                )
                                            )
                                            finish()
                                        }, 500
                                    )
                                }

                                override fun onError(code: Int) {
                                    ToastUtils.showDefaultToast(
                                        this@CaptureActivity, getString(StringResources.add_device_shard_failed)
                                    )
                                }
                            })

                    }


                } else {
                    val iotKey = ApiConfig.IOT_PREFIX
                    if (result.startsWith(iotKey)) {
                        // Clears any loading indicator on the shared banner before the network
                        // steps that follow.
                        messageBanner!!.dismissLoading()

                        goToLogin(result)
                    } else {

                        messageBanner!!.dismissLoading()
                        // 按"&"拆分二维码内容
                        val parts = result.split("&".toRegex()).dropLastWhile { it.isEmpty() }

                        // The content is split on "&" with trailing empty fields dropped. At least
                        // three fields are needed: field 2 minus its first two characters is the
                        // type code, and the last field minus its first two characters is the
                        // license key. A phone number or any value with fewer than three fields
                        // throws here; the catch below shows the invalid-code tip.
                        val qrArr: Array<String> = parts.toTypedArray()

                        if (qrArr[1] != null) {
                            // Example: "A1&B2&T=20&K=abc123" gives the fields A1, B2, T=20 and
                            // K=abc123, so deviceTypeK is "20" and licenseKey is "abc123".
                            val deviceType = qrArr[2]
                            val deviceTypeK = deviceType.substring(2)

                            val deviceKey = qrArr[qrArr.size - 1]
                            val licenseKey = deviceKey.substring(2)

                            // Only the codes "08", "20" and "32" act. Any other type code falls
                            // through silently and leaves the scanner paused.
                            when (deviceTypeK) {
                                "08" -> {
                                    startActivity(
                                        Intent(
                                            this@CaptureActivity, InitAddActivity::class.java
                                        ).putExtra("BIND_TYPE", DeviceTypeBean(0, 1, 2))
                                    )
                                }

                                "20", "32" -> {
                                    // When errCode is 0, the returned data becomes the first
                                    // argument of add4GDevice and licenseKey the second, so inside
                                    // add4GDevice the parameter named deviceSecret holds the
                                    // scanned key. A non-zero errCode shows nothing.
                                    DeviceSdkHelper.getInstance().createGroup(licenseKey) { errCode, msg, data ->
                                        if (errCode == 0) {
                                            add4GDevice(data.toString(), licenseKey)
                                        }

                                    }

                                }
                            }

                        }
                    }
                }
            } catch (e: Exception) {
                // Catches every Exception, including the index and substring failures from short
                // content, and turns it into the invalid-code tip.
                e.printStackTrace()
                showTipDialog(getString(StringResources.scan_invalid))
            }
        }
    }


    /**
     * On success it shows a toast and, 500 ms later, opens TransferActivity with TRANSFER_BEAN
     * true. On error it opens the same screen with false. This activity stays open either way.
     */
    private fun transferDevice(result: String, familyId: String) {
        DeviceTransferHelper.INSTANCE.transferDevice(result, familyId, object : IResultCallback {
            override fun onSuccess() {
                ToastUtils.showDefaultToast(
                    this@CaptureActivity, getString(StringResources.add_device_traslate_suc)
                )
                handler!!.postDelayed(
                    {
                        startActivity(
                            Intent(
                                this@CaptureActivity, TransferActivity::class.java
                            ).putExtra("TRANSFER_BEAN", true)
                        )
                    }, 500
                )
            }

            override fun onError(code: Int) {
                openTransferActivity()
            }
        })
    }


    /**
     * 创建家庭组
     */
    private fun createFamilyGroup(result: String) {
        // A non-empty familyId continues to transferDevice. A null or empty id, or an error, opens
        // TransferActivity with false and skips the transfer.
        val familyManager = HmSdk.sdkInstance.newGroupManager()
        familyManager.autoCreateFamilyGroup(
            object : ICreateGroupCallback {
                override fun onSuccess(familyId: String?, groupId: String?) {
                    if (familyId != null && familyId.isNotEmpty()) {
                        transferDevice(result, familyId)
                    } else {
                        openTransferActivity()
                    }
                }

                override fun onError(code: Int) {
                    openTransferActivity()
                }
            }
        )
    }


    private fun openTransferActivity() {
        startActivity(
            Intent(
                this@CaptureActivity, TransferActivity::class.java
            ).putExtra("TRANSFER_BEAN", false)
        )
    }


    /**
     * Only ever shows the button; a false value leaves the current visibility as it is.
     */
    private fun showFlashlightButton(isHasLightSource: Boolean) {
        if (isHasLightSource) {
            binding.tvLight?.visibility = View.VISIBLE
        }
    }


    /**
     * Registers the JPush registration id together with the user id, login account and phone
     * account. A reply with code 0 goes on to bindIotDevice with the same scanned string. Any
     * other code toasts its message. onError and an unparsable reply do nothing, leaving the
     * scanner paused.
     */
    private fun goToLogin(result: String) {
        val registrationID = JPushInterface.getRegistrationID(applicationContext)
        CloudApi(object : ResponseCallback {
            override fun onError() {
            }

            override fun onResult(key: String, data: CmdMessage2) {
                val response =
                    JsonUtils.fromJson(data.toString(), BaseIotBean::class.java) as BaseIotBean?
                if (response != null && response.code == 0) {

                    // 添加设备
                    bindIotDevice(result)
                } else if (response != null) {
                    ToastUtils.showDefaultToast(this@CaptureActivity, response.message)
                }
                Log.e("info", "=========gotoLogin$data")
            }
        }).registerUser(
            registrationID,
            DeviceSdkHelper.getInstance().getUserId(),
            PreferenceHelper.getLoginAccount(this),
            DeviceSdkHelper.getInstance().getPhoneAccount()
        )
    }


    fun onLightToggle() {
        toggleFlashlight()
    }

    fun toggleFlashlight() {
        // The selected state is set from the light status read before switching, so after
        // switchLight it matches the new state.
        binding.tvLight?.setSelected(!scanView!!.lightStatus)
        scanView!!.switchLight()
    }


    /**
     * iOT 设备关联用户ID
     * @param iotKey
     */
    private fun bindIotDevice(iotKey: String) {
        Log.e("info", "=========iotBind$iotKey")
        CloudApi(object : ResponseCallback {
            override fun onError() {
            }

            override fun onResult(key: String, data: CmdMessage2) {
                Log.e("info", "=========iotBind$data")
                val response =
                    JsonUtils.fromJson(data.toString(), BaseIotBean::class.java) as BaseIotBean?
                if (response != null && response.code == 0) {
                    EventBus.getDefault().post(EventMessage(4, ""))
                    finish()
                }
            }
        }).addDevice(
            "KEY_BIND_0", iotKey, DeviceSdkHelper.getInstance().getUserId(), iotKey, 1, 0
        )
    }


    override fun onResume() {
        super.onResume()

        // Switches to a black status bar with light icons while the camera is shown; onStop sets
        // the status bar back to white.
        ImmersionBar
            .with(this)
            .statusBarColorInt(resources.getColor(ColorRes.black))
            .statusBarDarkFont(false)
            .init()

        applyNavigationTheme(true)
        scanView!!.onResume()

    }

    override fun onStart() {
        super.onStart()
        //生命周期  扫码
        scanView!!.onStart()
    }

    override fun onPause() {
        super.onPause()

        //生命周期  扫码
        scanView!!.onPause()

    }

    /**
     * Called from the tip dialog to restart recognition after onScanResult paused it.
     */
    fun resumeScan() {
        scanView?.onResume()
    }


    override fun onStop() {
        super.onStop()

        setStatusBarColor2(resources.getColor(ColorRes.white))

        applyNavigationTheme(false)

        //生命周期  扫码
        scanView!!.onStop()
    }

    private fun showTipDialog(msg: String) {
        val confirmDialog = TipDialog(this)
        confirmDialog.setTitleText(getString(StringResources.btn_tips))
        confirmDialog.setButtonTexts("", getString(StringResources.got_it))
        confirmDialog.showSingleConfirmButton()

        // The first handler only dismisses the dialog; the second also resumes scanning, which is
        // the only way back to live scanning short of leaving and returning to the screen.
        confirmDialog.showConfirmDialog(msg, { v ->
            confirmDialog.dismiss()
        }, { v ->
            resumeScan()
            confirmDialog.dismiss()
        })

    }


    override fun onDestroy() {
        // Pending posts are dropped first so that delayed startActivity or finish calls cannot run
        // on a destroyed activity.
        handler?.removeCallbacksAndMessages(null)
        binding.scanLine!!.clearAnimation()
        super.onDestroy()
        //生命周期  扫码
        scanView!!.onDestroy()
    }

    override fun createBinding(inflater: LayoutInflater): CaptureActivityBinding {
        return CaptureActivityBinding.inflate(inflater)
    }

    /**
     * A resultType of 4 or 6 shows the invalid-code tip, except 4 with param 4014, which shows
     * device_not_activated. A 2 formats has_add_by_other with deviceSecret and param, and a 5
     * shows has_add_devicer.
     */
    private fun add4GDevice(licenseKey: String, deviceSecret: String) {
        DeviceSdkHelper.getInstance().addDeviceByLicense(licenseKey, deviceSecret) { resultType, familyName, param ->

            Log.e("info", "==========add4GDevice$resultType $familyName")
            messageBanner!!.dismissLoading()
            if (resultType == 4 || resultType == 6) {
                if (4 == resultType) {
                    if (param as Int == 4014) {
                        showTipDialog(getString(StringResources.device_not_activated))
                        return@addDeviceByLicense
                    }
                }

                showTipDialog(getString(StringResources.scan_invalid))
            } else if (2 == resultType) {
                showTipDialog(
                    String.format(
                        getString(StringResources.has_add_by_other),
                        deviceSecret,
                        param.toString()
                    )
                )

            } else if (5 == resultType) {
                showTipDialog(getString(StringResources.has_add_devicer))
            } else {
                // Any other resultType opens the bind status screen with a fixed DeviceTypeBean(0,
                // 10, 3). One second later, a resultType of 1 posts EventMessage(18, familyName).
                startActivity(
                    Intent(
                        this@CaptureActivity, BindDeviceStatusActivity::class.java
                    ).putExtra("BIND_TYPE", DeviceTypeBean(0, 10, 3))
                )
                handler!!.postDelayed(
                    {
                        if (resultType == 1) {
                            EventBus.getDefault().post(EventMessage(18, familyName))
                        } else if (4 == resultType) {
                            EventBus.getDefault().post(EventMessage(16, familyName))
                        }
                    }, 1000
                )

            }
        }
    }

    companion object

}
