package com.evlevio.smarthome.viewer.bean.config

import android.os.Build
import com.evlevio.smarthome.viewer.constant.PushPlatformEnum

/**
 * What the server needs to push to this phone: the push platform and its token, the push SDK
 * version, and the app and OS versions.
 */
class PushInfoBean @JvmOverloads constructor(
    var platform: PushPlatformEnum,
    var pushToken: String,
    var pushSDKVersionName: String = "",
    var pushSDKVersionCode: String = "",
    var appVersion: String = "",
    var osVersion: String = Build.VERSION.RELEASE ?: ""
) {
    override fun toString(): String {
        return "PushInfoBean(platform=$platform, pushSDKVersionName='$pushSDKVersionName', " +
                "pushSDKVersionCode='$pushSDKVersionCode', appVersion='$appVersion', osVersion='$osVersion')"
    }
}
