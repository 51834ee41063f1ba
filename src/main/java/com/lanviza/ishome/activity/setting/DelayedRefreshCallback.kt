/*
 * Ignores the result code, message and data; after the AppConstants.Time_8s delay it hides the
 * banner's loading state, then calls saveAlarmSettings on the UI thread.
 */
package com.lanviza.ishome.activity.setting

import app.device.ResultCallback
import com.lanviza.ishome.util.AppConstants
/**
 * 延迟后关闭加载提示并调用 saveAlarmSettings 的回调
 */
class DelayedRefreshCallback(private val activity: ZasdAlarmSettiingActivity) : ResultCallback {
    override fun onResult(code: Int, message: String?, data: Any?) {
        activity.binding.root?.postDelayed({
            activity.messageBanner?.dismissLoading()
            activity.saveAlarmSettings()
        }, AppConstants.Time_8s.toLong())
    }
}
