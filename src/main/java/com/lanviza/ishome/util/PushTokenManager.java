/*
 * Sends the app's push token for a given push platform to the HM SDK, but only while
 * DeviceEventNotifier reports the server status as LOGIN. The token goes into a PushInfoBean
 * together with the SDK name, the app id as a string and the app version. It is then kept through
 * MyApp.Companion.setStoredText and passed to setPushToken with a callback that ignores the
 * outcome.
 */
package com.lanviza.ishome.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evlevio.smarthome.viewer.bean.config.PushInfoBean;
import com.evlevio.smarthome.viewer.constant.PushPlatformEnum;
import com.hm.HmSdk;
import com.hm.saas.constant.ServerStatusEnum;
import com.lanviza.ishome.MyApp;

public final class PushTokenManager {
    public static final PushTokenManager INSTANCE = new PushTokenManager();

    private PushTokenManager() {
    }

    public final void setupPushToken(Context context, PushPlatformEnum brand, String token, String sdkName, int sdkAppId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(brand, "brand");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sdkName, "sdkName");
        if (DeviceEventNotifier.getInstance(MyApp.Companion.getAppContext()).serverStatus == ServerStatusEnum.LOGIN) {
            PushInfoBean info = new PushInfoBean(brand, token, sdkName, String.valueOf(sdkAppId), AppUtils.getAppVersionName(context));
            Log.e("info", "=====================setupToken setupToken " + brand + "  token " + token);
            // An empty token is neither stored nor sent, even though it passed the null check
            // above.
            if (!TextUtils.isEmpty(token)) {
                MyApp.Companion.setStoredText(token);
                HmSdk.Companion.getSdkInstance().newUserInfoManager().setPushToken(info, new PushTokenCallback());
            }
        }
    }
}
