/*
 * Handles the reply to the wake request sent before a save. Whatever code arrives, it waits for
 * AppConstants.Time_8s, using the inversion row's view to post the step. Then it drops the loading
 * banner and starts the activity's save sequence through resyncSettings.
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;

import com.lanviza.ishome.util.AppConstants;
import com.lanviza.ishome.view.LoadingDialogHelper;

import app.device.ResultCallback;

public final class DelayedRefreshCallback implements ResultCallback {
    final SettingBasicActivity activity;

    DelayedRefreshCallback(SettingBasicActivity settingBasicActivity) {
        this.activity = settingBasicActivity;
    }

    private static final void dismissAndResync(SettingBasicActivity settingBasicActivity) {
        LoadingDialogHelper messageBanner = settingBasicActivity.getMessageBanner();
        if (messageBanner != null) {
            messageBanner.dismissLoading();
        }
        SettingBasicActivity.resyncSettings(settingBasicActivity);
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // The result code is not read, so the save sequence starts even when waking the device
        // failed.
        View view = SettingBasicActivity.bindingOf(this.activity).invertItem;
        if (view != null) {
            view.postDelayed(() -> dismissAndResync(this.activity), AppConstants.Time_8s.longValue());
        }
    }
}
