/*
 * A settings screen for one cloud IoT device, built on BaseActivity with a generated view binding.
 * initViews sets the push switch from the Device that getDevice returns, and initData2 attaches
 * one handler to each of the four rows. Toggling push sends modifyDevice through its own anonymous
 * callback. Only a reply code of "0" changes the stored flag, and every outcome resets the switch
 * to that stored flag. Deleting first shows a confirm dialog, then a loading banner, then calls
 * CloudApi with this activity as the callback, so the reply ends in onResult or onError, and both
 * dismiss the banner.
 */
package com.lanviza.ishome.activity.iot;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.activity.adddevice.IotFixTimeActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.util.ActivityStack;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.ToastUtils;
import com.lanviza.ishome.view.LoadingDialogHelper;
import com.lanviza.ishome.view.dialog.TipDialog;

import app.binding.IotSetBinding;
import app.network.CloudApi;
import app.network.CmdMessage2;
import app.network.ResponseCallback;
import app.res.ColorRes;
import app.res.StringResources;

import event.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings of an IoT box (the cloud device that IotDeviceActivity shows): its alarm push flag, the
 * arm schedule, the restore tip and removing the box from the account. The delete reply comes
 * back through onResult under the tag CloudApi names; the push flag's through its own callback.
 */
public final class IotSetActivity extends BaseActivity<IotSetBinding> implements ResponseCallback {

    @Override
    public IotSetBinding createBinding(LayoutInflater inflater) {
        return IotSetBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.iot_setting));
        // getDevice may return null; the switch then starts unchecked.
        Device device = getDevice();
        // the flag comes with the device the list or the box page handed over
        getBinding().pushItem.setChecked(device != null && device.getPushFlag() == 1);
    }

    @Override
    public void initData2() {
        // The push switch hands its new checked state to setAlarmPush; the other three rows each
        // open a screen or a dialog.
        getBinding().pushItem.setOnCheckedChangeListener((button, checked) -> setAlarmPush(checked));
        getBinding().timerItem.setOnClickListener(view -> openFixTime());
        getBinding().restoreItem.setOnClickListener(view -> showRestoreDialog());
        getBinding().deleteDeviceText.setOnClickListener(view -> showDeleteDialog());
    }

    /** Sends the box's alarm push flag; the switch then shows the flag the cloud kept. */
    private void setAlarmPush(boolean on) {
        // The device is read again when the switch is tapped. With no device, nothing is sent and
        // the switch keeps the position the user gave it.
        Device device = getDevice();
        if (device == null) {
            return;
        }
        // This request has its own anonymous callback, so its reply never reaches this activity's
        // onResult, which handles only the delete tag. The last argument of modifyDevice is the
        // requested flag, 1 or 0.
        new CloudApi(new ResponseCallback() {
            @Override
            public void onResult(String tag, CmdMessage2 msg) {
                // Only code "0" writes the new flag onto the Device object and posts the type-4
                // event; any other code keeps the old flag.
                if ("0".equals(msg.getString("code"))) {
                    device.setPushFlag(on ? 1 : 0);
                    EventBus.getDefault().post(new EventMessage(4, ""));
                }
                // Whatever the code, the switch is set from the stored flag. For example, turning
                // push on with a reply code of "1" leaves the flag at 0, so the switch goes back
                // off.
                getBinding().pushItem.setChecked(device.getPushFlag() == 1);
            }

            @Override
            public void onError() {
                // A failed request also puts the switch back to the stored flag.
                getBinding().pushItem.setChecked(device.getPushFlag() == 1);
            }
        }).modifyDevice(device.getDeviceId(), DeviceManager.getInstance().getUserId(), on ? 1 : 0);
    }

    /** The box's arm schedule, kept in the cloud (IOT_HISTORY_TYPE 1). */
    public final void openFixTime() {
        // The device is passed in the DEVICE_INNFO extra, the same key the player screens use, and
        // IOT_HISTORY_TYPE picks the cloud schedule.
        startActivity(new Intent(this, IotFixTimeActivity.class)
                .putExtra("DEVICE_INNFO", getDevice())
                .putExtra("IOT_HISTORY_TYPE", 1));
    }

    /** Both buttons only close the dialog. */
    public final void showRestoreDialog() {
        TipDialog dialog = new TipDialog(this);
        dialog.setButtonTexts(getString(StringResources.btn_ok), getString(StringResources.btn_cancel));
        dialog.setConfirmTextColor(getResources().getColor(ColorRes.main_color));
        // The confirm text uses the main colour and the cancel text the red colour, the reverse of
        // the delete dialog below.
        dialog.setCancelTextColor(getResources().getColor(ColorRes.color_ef45));
        dialog.setTitleText(getString(StringResources.iot_cxz));
        dialog.showConfirmDialog(getString(StringResources.iot_reset), view -> dialog.dismiss(), view -> dialog.dismiss());
    }

    public final void showDeleteDialog() {
        TipDialog dialog = new TipDialog(this);
        // The button texts are given as cancel, then OK. Of the two listeners passed below, only
        // the second one dismisses the dialog and deletes; the first only dismisses.
        dialog.setButtonTexts(getString(StringResources.btn_cancel), getString(StringResources.btn_ok));
        dialog.setConfirmTextColor(getResources().getColor(ColorRes.color_ef45));
        dialog.setCancelTextColor(getResources().getColor(ColorRes.main_color));
        dialog.setTitleText(getString(StringResources.setting_delete));
        dialog.showConfirmDialog(getString(StringResources.device_iot_delete), view -> dialog.dismiss(), view -> {
            dialog.dismiss();
            deleteDevice();
        });
    }

    private void deleteDevice() {
        Device device = getDevice();
        if (device == null) {
            return;
        }
        // getMessageBanner can return null, so the loading text is shown only when a banner
        // exists; onResult and onError check for null again before dismissing it.
        LoadingDialogHelper banner = getMessageBanner();
        if (banner != null) {
            banner.showLoadingText(getString(StringResources.loading));
        }
        // Passing this activity sends the reply to onResult under the delete tag, or to onError.
        new CloudApi(this).deleteDevice(device.getDeviceId(), DeviceManager.getInstance().getUserId());
    }

    @Override
    public void onResult(String tag, CmdMessage2 msg) {
        // The banner is dismissed for every reply before the tag is checked.
        LoadingDialogHelper banner = getMessageBanner();
        if (banner != null) {
            banner.dismissLoading();
        }
        if ("KEY_DELETE_DEVICE".equals(tag)) {
            // Any code other than "0" keeps the screen open and shows the failure toast.
            if (!"0".equals(msg.getString("code"))) {
                ToastUtils.showDefaultToast(this, getString(StringResources.setting_delete_device_faild));
                return;
            }
            ToastUtils.showDefaultToast(this, getString(StringResources.setting_delete_device_suc));
            // the home list reloads on type 4; no screen of the removed box stays open
            EventBus.getDefault().post(new EventMessage(4, ""));
            ActivityStack.getInstance().finishOthers(MainActivity.class);
            finish();
        }
    }

    @Override
    public void onError() {
        // Only deleteDevice uses this activity as its callback, so any error here is reported as a
        // failed delete.
        LoadingDialogHelper banner = getMessageBanner();
        if (banner != null) {
            banner.dismissLoading();
        }
        ToastUtils.showDefaultToast(this, getString(StringResources.setting_delete_device_faild));
    }
}
