/*
 * Acts as a device's "other settings" menu: it opens the network, zone and translate screens, runs
 * a PTZ self-check, reboots the device and shares a zipped log. The reboot path wakes a low-power
 * device first, asks for confirmation, then coordinates its outcome through messageHandler.
 * Message 37 is a two-minute timeout that reports failure, and message 38 is a delayed success
 * dialog. messageHandler is created in initViews and cleared in onDestroy, so the reset calls
 * depend on initViews having run first.
 */
package com.lanviza.ishome.activity.setting

import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import androidx.core.content.FileProvider
import app.device.ResultCallback
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.activity.MainActivity
import com.lanviza.ishome.util.ActivityStack
import com.lanviza.ishome.util.AppConstants
import com.lanviza.ishome.util.AppUtils
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.PathUtils
import com.lanviza.ishome.util.ToastUtils
import com.lanviza.ishome.view.dialog.TipDialog
import app.binding.OtherActivityBinding
import java.io.File
import app.res.ColorRes
import app.res.StringResources

class OtherSettingActivity : BaseActivity<OtherActivityBinding>() {

    /**
     * Carries the reboot messages 37 and 38 and also the delayed post after a wake, so onDestroy
     * can cancel all of them together.
     */
    private var messageHandler: Handler? = null

    /** List holding the current device's id, handed to the log zipper. */
    private inner class DeviceIdList : ArrayList<String?>() {

        /**
         * Being an inner class, it reads device2 when it is built, so the list holds exactly one
         * id, which may be null.
         */
        init {
            add(device2?.deviceId)
        }
    }

    override fun createBinding(inflater: LayoutInflater) = OtherActivityBinding.inflate(inflater)

    override fun initViews() {
        setTitle2(getString(StringResources.setting_other))
        // Built without a Looper argument, so it runs on the thread calling initViews. Returning
        // false leaves the message unconsumed, but this plain Handler adds no further handling.
        messageHandler = Handler { msg ->
            when (msg.what) {
                // Fires only when the reboot callback has not arrived within 120000 ms, and then
                // reports the reset as failed.
                37 -> {
                    messageHandler!!.removeMessages(37)
                    if (messageBanner?.isLoading()!!) messageBanner?.dismissLoading()
                    ToastUtils.showDefaultToast(this, getString(StringResources.reset_device_error))
                }
                // Fires AppConstants.Time_10s after a successful reboot callback.
                38 -> {
                    if (messageBanner?.isLoading()!!) messageBanner?.dismissLoading()
                    showResetSuccessDialog()
                }
            }
            false
        }
    }

    override fun initData2() {
        binding.nilTransedevice.setOnClickListener { openTranslateDevice() }
        binding.nilNet.setOnClickListener { openNetSettings() }
        binding.nilDevicezone.setOnClickListener { openSettingZone() }
        binding.tvResetDevice.setOnClickListener { wakeUpThenConfirmReset() }
        binding.nilReset.setOnClickListener { startReset() }
        binding.nilRecord.setOnClickListener { shareLog() }
    }

    /**
     * Code 0 counts as success, and so does a failure whose data is the Int -1. Non-Int data makes
     * the cast null, so the comparison fails and the fail dialog shows.
     */
    fun startReset() {
        showLoading(getString(StringResources.ptz_reset_loaddinng))
        DeviceSdkHelper.getInstance().startPtzSelfCheck(device2?.deviceId, object : ResultCallback {
            override fun onResult(code: Int, msg: String?, data: Any?) {
                dismissLoading()
                if (code == 0) {
                    showConfirmDialog("", getString(StringResources.ptz_reset_suc), getString(StringResources.btn_ok_n))
                } else {
                    if (-1 == data as? Int) {
                        showConfirmDialog("", getString(StringResources.ptz_reset_suc), getString(StringResources.btn_ok_n))
                    } else {
                        showConfirmDialog("", getString(StringResources.ptz_reset_fail), getString(StringResources.btn_ok_n))
                    }
                }
            }
        })
    }

    fun openNetSettings() {
        val i = Intent(this, NetSettingActivity::class.java)
        i.putExtra("DEVICE_INNFO", device2)
        startActivity(i)
    }

    /**
     * The first callback belongs to the cancel button and only closes the dialog. The second
     * closes it and starts the reboot.
     */
    fun showResetConfirmDialog() {
        val dialog = TipDialog(this)
        dialog.setButtonTexts(getString(StringResources.btn_cancel), getString(StringResources.btn_ok))
        dialog.setConfirmTextColor(resources.getColor(ColorRes.main_color))
        dialog.setCancelTextColor(resources.getColor(ColorRes.main_color))
        dialog.showConfirmDialog(getString(StringResources.reset_device_tip), { if (dialog.isShowing) dialog.dismiss() },
            { if (dialog.isShowing) dialog.dismiss(); performReset() })
    }

    /**
     * After a successful wake, waits AppConstants.Time_8s before asking for confirmation. A failed
     * wake only removes the banner.
     */
    fun wakeUpThenConfirmReset() {
        val deviceId = device2?.deviceId
        if (DeviceSdkHelper.getInstance().canAwakeSleepingDevice(this, deviceId)) {
            messageBanner?.showLoadingRes(StringResources.msg_wakeup_device)
            DeviceSdkHelper.getInstance().awakeLowPowerDevice(deviceId,
                object : ResultCallback {
                    override fun onResult(code: Int, msg: String?, data: Any?) {
                        if (code == 0) {
                            messageHandler?.postDelayed({
                                messageBanner?.dismissLoading()
                                showResetConfirmDialog()
                            }, AppConstants.Time_8s.toLong())
                        } else {
                            messageBanner?.dismissLoading()
                        }
                    }
                })
        } else {
            showResetConfirmDialog()
        }
    }

    /**
     * The callback ignores its result code, so the zip and share run whether or not log collection
     * succeeded.
     */
    fun shareLog() {
        messageBanner?.showLoadingText(getString(StringResources.loading))
        DeviceSdkHelper.getInstance().awakeAndCollectLog(device2?.deviceId, PathUtils.getFilesDirPath(this),
            object : ResultCallback {
                override fun onResult(code: Int, msg: String?, data: Any?) {
                    messageBanner?.dismissLoading()
                    try {
                        val fileStr = AppUtils.zipLog(this@OtherSettingActivity, DeviceIdList(), true)
                        val file = File(fileStr)
                        // The FileProvider authority must match the one the app declares. The
                        // read-URI grant lets the chosen app open the zip, and any failure is only
                        // logged.
                        val uri = FileProvider.getUriForFile(this@OtherSettingActivity, "com.lanviza.ishome.fileprovider", file)
                        val share = Intent()
                        share.type = "application/zip"
                        share.action = "android.intent.action.SEND"
                        share.putExtra("android.intent.extra.STREAM", uri)
                        share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivity(Intent.createChooser(share, file.name))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * On OK it closes every activity except MainActivity, returning the user there once the reset
     * is done.
     */
    private fun showResetSuccessDialog() {
        val dialog = TipDialog(this)
        dialog.setConfirmTextColor(resources.getColor(ColorRes.main_color))
        dialog.setButtonTexts("", getString(StringResources.btn_ok_n))
        dialog.showSingleConfirmButton()
        dialog.showConfirmDialog(getString(StringResources.reset_device_suc), null, { if (dialog.isShowing) dialog.dismiss(); ActivityStack.getInstance().finishOthers(MainActivity::class.java) })
    }

    /**
     * Clears any pending timeout before setting a new 120000 ms one, so repeated taps keep one
     * timeout. The reboot callback cancels it, then either schedules the success message 38 or
     * just drops the banner on failure.
     */
    fun performReset() {
        messageBanner?.showLoadingText("")
        messageHandler!!.removeMessages(37)
        messageHandler!!.sendEmptyMessageDelayed(37, 120000L)
        DeviceSdkHelper.getInstance().rebootDevice(device2?.deviceId) { code, _, _ ->
            messageHandler!!.removeMessages(37)
            if (code == 0) {
                messageHandler!!.removeMessages(38)
                messageHandler!!.sendEmptyMessageDelayed(38, AppConstants.Time_10s.toLong())
            } else {
                messageBanner?.dismissLoading()
            }
        }
    }

    /**
     * Removing every callback before super.onDestroy keeps messages 37 and 38, or the post-wake
     * dialog, from running after the screen is gone.
     */
    override fun onDestroy() {
        messageHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Like the other navigation methods, it passes device2 under the "DEVICE_INNFO" key.
     */
    fun openSettingZone() {
        val intent = Intent(this, SettingZoneActivity::class.java)
        intent.putExtra("DEVICE_INNFO", device2)
        startActivity(intent)
    }

    fun openTranslateDevice() {
        val intent = Intent(this, TraslateDeviceActivity::class.java)
        intent.putExtra("DEVICE_INNFO", device2)
        startActivity(intent)
    }

}
