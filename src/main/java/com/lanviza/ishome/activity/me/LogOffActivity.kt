/*
 * Runs the account log-off screen: tapping tvLogOff opens a TipDialog whose content depends on
 * whether DeviceManager's serverList is empty. If the list has entries, the dialog only shows a
 * tip. If it is empty, confirming calls deleteAccount on the util DeviceManager (imported as
 * DeviceSdkHelper) behind a loading banner. Code 0 clears all preferences and restarts at login,
 * and any other code shows one of two failure toasts.
 */
package com.lanviza.ishome.activity.me

import android.view.LayoutInflater
import app.binding.LogoffBinding
import app.device.DeviceManager
import app.res.R
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.util.ActivityStack
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.PreferenceHelper
import com.lanviza.ishome.util.ToastUtils
import com.lanviza.ishome.view.dialog.TipDialog

/**
 * 注销账号
 */
class LogOffActivity : BaseActivity<LogoffBinding>() {

    override fun createBinding(layoutInflater: LayoutInflater): LogoffBinding {
        return LogoffBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        setTitle2(getString(R.string.person_log_off))
    }

    override fun initData2() {
        binding.tvLogOff.setOnClickListener {
            val dialog = TipDialog(this)
            val list = DeviceManager.getInstance().serverList
            // A non-empty list means log-off is not offered: the dialog has one button, gets null
            // as its first callback, and its second callback only dismisses.
            if (list.size != 0) {
                dialog.setButtonTexts("", getString(R.string.btn_ok))
                dialog.showSingleConfirmButton()
                dialog.setConfirmTextColor(resources.getColor(R.color.main_color))
                dialog.showConfirmDialog(getString(R.string.person_logoff_delete_tip), null, {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                })
            } else {
                dialog.setButtonTexts(getString(R.string.btn_ok), getString(R.string.btn_cancel))
                dialog.setCancelTextColor(resources.getColor(R.color.color_e645))
                dialog.setConfirmTextColor(resources.getColor(R.color.main_color))
                dialog.showConfirmDialog(getString(R.string.person_logoff_account_tip), {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }

                    // Loading stays visible until the deleteAccount callback hides it as its first
                    // step, whatever the outcome.
                    messageBanner?.showLoadingRes(R.string.loading)
                    DeviceSdkHelper.getInstance().deleteAccount { code: Int, message: String?, data: Any? ->
                        messageBanner?.dismissLoading()
                        // Only code 0 counts as success, and preferences are cleared before
                        // restartToLogin is called.
                        if (code == 0) {
                            ToastUtils.showDefaultToast(this, getString(R.string.logoff_suc))
                            // 清除save的信息
                            PreferenceHelper.clearAll(this)
                            // 跳转到login页面
                            ActivityStack.restartToLogin(this)
                        } else {
                            // 先删除设备
                            if (data as Int == ErrorEnum.DEVICE_NOT_REMOVE.intValue()) {
                                // On failure data is read as an Int: only the DEVICE_NOT_REMOVE
                                // value gets this toast, and every other value gets logoff_error.
                                ToastUtils.showDefaultToast(this, getString(R.string.logoff_has_device))
                            } else {
                                // 注销失败
                                ToastUtils.showDefaultToast(this, getString(R.string.logoff_error))
                            }
                        }
                    }
                }, {
                    // The second callback only closes the dialog and leaves the account untouched.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                })
            }
        }
    }
}
