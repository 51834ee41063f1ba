/*
 * Splash screen that makes app start wait for privacy consent and then opens either the main
 * screen or the login screen. onCreate reads the launch extras in checkPrivacyPolicy. Without
 * stored consent it shows a PolicyDialog: onAgree stores consent and calls initAndRoute, and
 * onDisagree closes the activity. With consent already stored, initAndRoute runs after a 300 ms
 * delay. initAndRoute starts the third-party SDKs, then tries an automatic login through a lazily
 * created user info manager and forwards the saved extras to MainActivity on success.
 */
package com.lanviza.ishome.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.hihonor.push.sdk.HonorPushClient;
import com.hm.HmSdk;
import com.hm.saas.api.IHMUserInfoManager;
import com.mob.MobSDK;
import com.lanviza.ishome.activity.login.LoginActiivty;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.util.ActivityStack;
import com.lanviza.ishome.util.CrashReportHelper;
import com.lanviza.ishome.util.DeviceEventNotifier;
import com.lanviza.ishome.util.PreferenceHelper;
import com.lanviza.ishome.util.SettingHolder;
import com.lanviza.ishome.view.dialog.PolicyDialog;
import com.lanviza.ishome.view.dialog.TipDialog;

import app.device.RecordCalendarCache;
import app.res.LayoutRes;
import app.res.StringResources;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends Activity implements PolicyDialog.PolicyCallback {

    /**
     * Kept so onAgree can dismiss it, and so a repeated check does not stack a second copy while
     * one is showing.
     */
    private PolicyDialog policyDialog;

    /**
     * Launch extras captured in checkPrivacyPolicy and passed unchanged to MainActivity after a
     * successful auto login.
     */
    private int noticeClick;
    private Device device;
    private EventBean eventBean;

    /**
     * The manager is built by createUserInfoManager on the first getUserInfoManager call and
     * reused after that.
     */
    private final Lazy userInfoManagerLazy = LazyKt.lazy(SplashActivity::createUserInfoManager);

    private final IHMUserInfoManager getUserInfoManager() {
        return (IHMUserInfoManager) this.userInfoManagerLazy.getValue();
    }

    /**
     * Called only from onAgree and from the delayed consented path in checkPrivacyPolicy, so none
     * of the SDK setup below runs before the user has accepted the policy.
     */
    private final void initAndRoute() {
        HonorPushClient.getInstance().init(getApplicationContext(), true);

        DeviceEventNotifier.getInstance(this);
        // Tells the Mob SDK that the policy was granted.
        MobSDK.submitPolicyGrantResult(true);
        CrashReportHelper.INSTANCE.initCrashReport(this);

        // Collection authorization is set before JPushInterface.init runs.
        JCollectionAuth.setAuth(this, true);
        JPushInterface.init(this);

        // A logged-in state leads to an autoLogin attempt; otherwise the login screen opens
        // directly.
        if (getUserInfoManager().isLogin()) {
            this.getUserInfoManager().autoLogin(new IResultCallback() {
                @Override // com.evlevio.smarthome.viewer.callback.IResultCallback
                public void onSuccess() {
                    Log.e("info", "===================autoLogin onSuccess ");
                    // Passes on the extras read in checkPrivacyPolicy, so whatever the splash was
                    // launched with reaches MainActivity; noticeClick is 0 when the extra was
                    // absent.
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class).putExtra("DEVICE_INNFO", device).putExtra("EVNET_BEAN", eventBean).putExtra("NOTICE_CLICK", noticeClick);
                    Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                    startActivity(intent);
                    // Finishing takes the splash off the back stack, so Back from the next screen
                    // does not return here.
                    finish();
                }

                @Override // com.evlevio.smarthome.viewer.callback.IResultCallback
                public void onError(int errorCode) {
                    Log.e("info", "===================autoLogin onError " + errorCode);
                    // Any error code other than UTOKEN_NOT_EXIST goes straight to the login
                    // screen; that one code instead shows a one-button notice whose confirm click
                    // logs out.
                    if (errorCode != ErrorEnum.UTOKEN_NOT_EXIST.intValue()) {
                        startActivity(new Intent(SplashActivity.this, LoginActiivty.class));
                        finish();
                        return;
                    }
                    TipDialog tipDialog = new TipDialog(SplashActivity.this);
                    tipDialog.showSingleConfirmButton();
                    tipDialog.setButtonTexts("", getString(StringResources.btn_ok));
                    // The message is the other_login string formatted with the app name.
                    String string = getString(StringResources.other_login, getString(StringResources.app_name));
                    tipDialog.showConfirmDialog(string, null, (clickListener) ->
                            logoutToLogin(SplashActivity.this, clickListener));
                }
                // Removes the stored ZASD_PWD preference, sets the logout flag and empties the
                // record calendar cache before ActivityStack restarts at login.
                private static final void logoutToLogin(SplashActivity splashActivity, View view) {
                    PreferenceHelper.remove2(splashActivity, "ZASD_PWD");
                    PreferenceHelper.setLogout(splashActivity, true);
                    RecordCalendarCache.getInstance().clearCache();
                    ActivityStack.restartToLogin(splashActivity);
                }
            });
        } else {
            startActivity(new Intent(this, LoginActiivty.class));
            finish();
        }
    }

    /**
     * Extras are read before the consent check so they are set whichever path later reaches
     * initAndRoute.
     */
    private final void checkPrivacyPolicy() {
        this.noticeClick = getIntent().getIntExtra("NOTICE_CLICK", 0);
        this.device = (Device) getIntent().getSerializableExtra("DEVICE_INNFO");
        this.eventBean = (EventBean) getIntent().getParcelableExtra("EVNET_BEAN");
        if (!PreferenceHelper.isPrivacyAccepted(this)) {
            PolicyDialog dialog = this.policyDialog;
            // If a dialog from an earlier call is already added and visible, return rather than
            // create another.
            if (dialog != null) {
                Intrinsics.checkNotNull(dialog);
                if (dialog.isAdded()) {
                    PolicyDialog dialog2 = this.policyDialog;
                    Intrinsics.checkNotNull(dialog2);
                    if (dialog2.isVisible()) {
                        return;
                    }
                }
            }
            this.policyDialog = new PolicyDialog();
            PolicyDialog dialog3 = this.policyDialog;
            Intrinsics.checkNotNull(dialog3);
            dialog3.show(getFragmentManager(), "privacy_policy");
            PolicyDialog policyDialog = this.policyDialog;
            if (policyDialog != null) {
                // Sends the user's choice back to onAgree or onDisagree.
                policyDialog.setCallback(this);
                return;
            }
            return;
        }
        // Consent already stored: the splash layout stays up for 300 ms on this thread's Handler
        // before routing.
        new Handler().postDelayed(() -> startAfterDelay(this), 300L);
    }

    private static final void startAfterDelay(SplashActivity activity) {
        activity.initAndRoute();
    }

    private static final IHMUserInfoManager createUserInfoManager() {
        return HmSdk.Companion.getSdkInstance().newUserInfoManager();
    }

    @Override // com.lanviza.ishome.view.dialog.PolicyDialog.PolicyCallback
    public void onDisagree() {
        finish();
    }

    @Override // com.lanviza.ishome.view.dialog.PolicyDialog.PolicyCallback
    public void onAgree() {
        // Stores consent first so later launches skip the dialog, then dismisses it and continues
        // the same routing as the consented path.
        PreferenceHelper.setPrivacyAccepted(this, true);
        DialogFragment dialogFragment = this.policyDialog;
        Intrinsics.checkNotNull(dialogFragment);
        dialogFragment.dismiss();
        initAndRoute();
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_splash);
        checkPrivacyPolicy();
        SettingHolder.getInstance().setValue(1);
    }
}
