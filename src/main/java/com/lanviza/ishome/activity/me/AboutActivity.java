/*
 * Shows the app title, the installed version prefixed with "V" and a default "no new version"
 * label, then asks CloudApi for update information with this activity as the ResponseCallback.
 * When onResult receives the reply, it parses it into AppUpdateBean and compares the reported
 * version with the version text on screen. If the reply is strictly newer, it sets hasNewVersion
 * and reveals the reminder. The agreement and privacy rows open bundled HTML pages chosen by
 * language. The update row opens the app market only after hasNewVersion has been set.
 */
package com.lanviza.ishome.activity.me;

import android.view.LayoutInflater;
import android.view.View;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.AppUpdateBean;
import com.lanviza.ishome.util.ActivityStack;
import com.lanviza.ishome.util.AppUtils;
import com.lanviza.ishome.util.JsonUtils;

import app.binding.AboutBinding;
import app.network.CloudApi;
import app.network.ResponseCallback;
import app.res.StringResources;

import java.util.Locale;
import java.util.Objects;

import app.network.CmdMessage2;
import kotlin.text.StringsKt;

public final class AboutActivity extends BaseActivity<AboutBinding> implements ResponseCallback {

    /**
     * Written only in onResult and read only in openAppStore. It stays false until a reply reports
     * a higher version, so the update row does nothing before then.
     */
    private boolean hasNewVersion = false;
    /**
     * The last parsed update reply. It is null until onResult runs.
     */
    private AppUpdateBean appUpdate;

    @Override
    public AboutBinding createBinding(LayoutInflater inflater) {
        return AboutBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.me_about));
        // This default label is replaced in onResult only when a newer version is found.
        if (null != getBinding().tvVersionN) getBinding().tvVersionN.setText(getString(StringResources.new_no_version));
        // This text, including its "V" prefix, is what onResult later parses as the local version,
        // so changing its format changes the comparison.
        if (null != getBinding().tvVersion) getBinding().tvVersion.setText("V" + AppUtils.getAppVersionName(this));

        CloudApi cloudApi = new CloudApi(this);
        // The reply comes back through onResult or onError on this activity, because it was passed
        // to CloudApi as the callback.
        cloudApi.updateOrder("YOUR_APP_ID");
    }

    private static void openUserAgreement(AboutActivity aboutActivity, View it) {
        // A default language code of "zh" selects the Chinese asset page. Any other locale gets
        // the English one.
        ActivityStack.getInstance().openWebView(aboutActivity,
                Objects.equals(Locale.getDefault().getLanguage(), "zh")
                        ? "file:///android_asset/user.html"
                        : "file:///android_asset/user_en.html", aboutActivity.getResources().getString(StringResources.user_agreement));
    }

    private static void openPrivacyPolicy(AboutActivity aboutActivity, View it) {
        ActivityStack.getInstance().openWebView(aboutActivity,
                Objects.equals(Locale.getDefault().getLanguage(), "zh")
                        ? "file:///android_asset/privace.html"
                        : "file:///android_asset/privace_en.html", aboutActivity.getResources().getString(StringResources.privacy_policy));
    }

    private static void openAppStore(AboutActivity aboutActivity, View it) {
        // Clicks are ignored until onResult has found a newer version. The market page is looked
        // up by this app's own package name.
        if (aboutActivity.hasNewVersion) {
            AppUtils.openAppMarket(aboutActivity, aboutActivity.getPackageName());
        }
    }

    @Override
    public void initData2() {
        AboutActivity activity = this;
        getBinding().ncilUserAgreement.setOnClickListener(it -> {
            openUserAgreement(activity, it);
        });
        getBinding().ncilPrivacy.setOnClickListener(it -> {
            openPrivacyPolicy(activity, it);
        });
        getBinding().llUpdate.setOnClickListener(it -> {
            openAppStore(activity, it);
        });
    }

    @Override
    public void onError() {

    }

    @Override
    public void onResult(String tag, CmdMessage2 cmd) {
        // The reply object is turned into text with String.valueOf before being parsed as JSON.
        appUpdate = (AppUpdateBean) JsonUtils.fromJson(String.valueOf(cmd), AppUpdateBean.class);
        if (null != appUpdate && null != appUpdate.getData()) {
            String version = null;
            if (null != appUpdate && null != appUpdate.getData()) {
                version = appUpdate.getData().getVersion();
            }
            // A missing or blank version leaves the default label and hasNewVersion untouched.
            if (null != version && !StringsKt.isBlank(version)) {
                String latestVersion = null;
                if (null != appUpdate && null != appUpdate.getData()) {
                    latestVersion = appUpdate.getData().getVersion();
                }
                // Both sides go through the same parser, so the remote version and the on-screen
                // version are compared on one numeric scale.
                int curVersion = AppUtils.parseVersionNumber(latestVersion);
                int localVersion = AppUtils.parseVersionNumber(String.valueOf(getBinding().tvVersion != null ? getBinding().tvVersion.getText() : null));
                // Only a strictly greater remote number counts as new. An equal or lower number
                // keeps the defaults.
                if (curVersion > localVersion) {
                    hasNewVersion = true;
                    if (null != getBinding().newVersionRemind)
                        getBinding().newVersionRemind.setVisibility(View.VISIBLE);
                    if (null != getBinding().tvVersionN)
                        getBinding().tvVersionN.setText(getString(StringResources.new_version));
                }
            }
        }
    }
}
