/*
 * Holds the last two steps of the save chain started in SettingBasicActivity.syncSettings, run
 * after the microphone request answers. onResult sends the status lamp setting taken from the
 * activity's enabled flag. Its reply then sends the camera open flag taken from the switch row.
 * That final reply dismisses the loading banner. It then either shows pwd_ok_2 and closes the
 * activity, or shows pwd_ok_1 and flips the switch row back.
 */
package com.lanviza.ishome.activity.setting;

import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.ToastUtils;
import com.lanviza.ishome.view.LoadingDialogHelper;
import com.lanviza.ishome.view.NewConfigItemLayout;

import app.device.ResultCallback;
import app.res.StringResources;

public final class PasswordCallback implements ResultCallback {
    final SettingBasicActivity activity;

    PasswordCallback(SettingBasicActivity settingBasicActivity) {
        this.activity = settingBasicActivity;
    }

    /**
     * The lamp reply's code, message and data are never read, so the camera request is sent
     * whatever the lamp result was.
     */
    private static final void requestPasswordCheck(SettingBasicActivity activity, int code, String msg, Object data) {
        Device device = SettingBasicActivity.deviceOf(activity);
        DeviceManager.getInstance().setCameraOpenFlag(
                device == null ? null : device.getDeviceId(),
                SettingBasicActivity.bindingOf(activity).switchItem.isChecked(),
                (resultCode, resultMsg, resultData) -> {
                    LoadingDialogHelper loadingDialogHelper = activity.getMessageBanner();
                    if (loadingDialogHelper != null) {
                        loadingDialogHelper.dismissLoading();
                    }
                    // Only code 0 counts as success; any other value shows the failure toast and
                    // reverts the switch.
                    if (resultCode == 0) {
                        ToastUtils.showToast(activity, activity.getString(StringResources.pwd_ok_2));
                        activity.finish();
                        return;
                    }
                    ToastUtils.showToast(activity, activity.getString(StringResources.pwd_ok_1));
                    NewConfigItemLayout nclAudioSwitch = SettingBasicActivity.bindingOf(activity).switchItem;
                    if (nclAudioSwitch != null) {
                        // Revert the switch to its previous state when saving failed
                        nclAudioSwitch.updateChecked(!SettingBasicActivity.bindingOf(activity).switchItem.isChecked(), false);
                    }
                });
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // The mic reply's result is ignored here too; a null device sends a null id instead of
        // skipping the request.
        Device device = SettingBasicActivity.deviceOf(this.activity);
        DeviceManager.getInstance().setStateLampSwitch(
                device == null ? null : device.getDeviceId(),
                SettingBasicActivity.isEnabled(this.activity),
                (resultCode, resultMsg, resultData) -> requestPasswordCheck(this.activity, resultCode, resultMsg, resultData));
    }
}
