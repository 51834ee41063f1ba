/*
 * Shows the current and new firmware versions and runs a firmware upgrade through an OTA manager
 * that is created from the SDK on first use. A click resets the progress, opens a progress dialog,
 * wakes a sleeping low-power device if needed, and then calls startUpgrade. When the upgrade
 * request succeeds, the activity registers itself as the progress listener, and onUpgrateProgress
 * drives the dialog until the upgrade completes or fails. onDestroy unregisters the listener.
 */
package com.lanviza.ishome.activity.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.IHMDeviceOTAManager;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUpgradeProgressListener;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.UpdateStatusEnum;
import com.hm.HmSdk;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.util.AppConstants;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.ToastUtils;

import app.res.StringResources;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.greenrobot.eventbus.EventBus;
import java.util.Arrays;

import app.binding.UpgradeBinding;

import kotlin.jvm.internal.Intrinsics;

import app.device.ResultCallback;

import event.EventMessage;

import dialog.UpdateProgressDialog;

public final class SettingUpgradeActivity extends BaseActivity<UpgradeBinding> implements IUpgradeProgressListener {

    /**
     * Created on the first getOtaManager call; that same instance is used for the upgrade, the
     * registration and the unregistration.
     */
    private final Lazy otaManager = LazyKt.lazy(SettingUpgradeActivity::createOtaManager);
    private UpdateProgressDialog progressDialog;
    private int progress;

    private IHMDeviceOTAManager getOtaManager() {
        return (IHMDeviceOTAManager) this.otaManager.getValue();
    }

    private static IHMDeviceOTAManager createOtaManager() {
        return HmSdk.Companion.getSdkInstance().newDeviceOTAInstance();
    }

    /**
     * Shows the failure toast and closes the progress dialog only if it is showing.
     */
    private void showUpdateFailure() {
        ToastUtils.showDefaultToast(this, this.getString(StringResources.update_faile));
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs even when the listener was never registered.
        this.getOtaManager().unregisterUpgradeStatusListener(this);
    }

    @Override
    public void onUpgrateProgress(String deviceId, UpdateStatusEnum updateStatus, int progress) {
        if (updateStatus == UpdateStatusEnum.UPGRADE_FAILED || updateStatus == UpdateStatusEnum.DOWNLOAD_FAILED) {
            progressDialog.updateState(-1, getString(updateStatus == UpdateStatusEnum.DOWNLOAD_FAILED ? StringResources.upgrade_download_faild : StringResources.update_faile), 0);
        } else if (updateStatus == UpdateStatusEnum.DOWNLOADING) {
            if (this.progress < progress) {
                this.progress = progress;
                this.progressDialog.updateState(0, null, this.progress);
            }
        } else if (updateStatus == UpdateStatusEnum.UPGRADING) {
            if (this.progress < progress) {
                this.progress = progress;
                this.progressDialog.updateState(0, null, this.progress);
            }
        } else {
            // Any other status counts only at 100 or more; it then fills the bar, closes the
            // dialog, shows a success toast, posts EventMessage 7 on the default EventBus and
            // closes the screen.
            if (progress >= 100) {
                this.progressDialog.updateState(0, null, 100);
                this.progressDialog.dismiss();
                ToastUtils.showDefaultToast(this, this.getString(StringResources.tap1_firmwareupdatesuc));
                EventBus.getDefault().post(new EventMessage(7, ""));
                this.finish();
            }
        }
    }

    public void onUpgradeClick() {
        String format = this.getString(StringResources.update_important_progress);
        // The dialog's first text is the progress message formatted with "0".
        String formattedString = String.format(format, Arrays.copyOf(new Object[]{"0"}, 1));
        String string = this.getString(StringResources.btn_ok_n);
        // A new dialog is made on each click and this.progress is reset with it.
        this.progress = 0;
        this.progressDialog = new UpdateProgressDialog(this, formattedString, "", string, "", false, "");
        this.progressDialog.showFullWidth(this);
        DeviceManager sdkHelper = DeviceManager.getInstance();
        Device currentDevice = this.getDevice2();
        // a sleeping low-power device is woken up first and the upgrade starts after a delay
        if (sdkHelper.canAwakeSleepingDevice(this, currentDevice != null ? currentDevice.getDeviceId() : null)) {
            DeviceManager helper = DeviceManager.getInstance();
            Device device = this.getDevice2();
            helper.awakeLowPowerDevice(device != null ? device.getDeviceId() : null, new ResultCallback() {
                @Override
                public void onResult(int code, String message, Object data) {
                    if (code == 0) {
                        // The delayed start is posted on tvNewversion; a failed wake shows the
                        // failure toast instead.
                        View view = SettingUpgradeActivity.this.getBinding().tvNewversion;
                        if (view != null) {
                            Runnable r = () -> SettingUpgradeActivity.this.startUpgrade();
                            // After a successful wake, the upgrade starts after the TIMEOUT_LONG
                            // delay.
                            Number timeOut = AppConstants.TIMEOUT_LONG;
                            view.postDelayed(r, timeOut.longValue());
                        }
                    } else {
                        SettingUpgradeActivity.this.showUpdateFailure();
                    }
                }
            });
        } else {
            startUpgrade();
        }
    }

    @Override
    public UpgradeBinding createBinding(LayoutInflater inflater) {
        return UpgradeBinding.inflate(inflater);
    }

    public void startUpgrade() {
        IHMDeviceOTAManager manager = this.getOtaManager();
        Device device = this.getDevice2();
        String deviceId = device != null ? device.getDeviceId() : null;
        // Throws NullPointerException when there is no device id.
        Intrinsics.checkNotNull(deviceId);
        manager.startUpgrade(deviceId, new IResultCallback() {
            @Override
            public void onError(int errCode) {
                SettingUpgradeActivity.this.showUpdateFailure();
            }

            @Override
            public void onSuccess() {
                // The device status is read again after the request is accepted.
                int iotStatus = DeviceManager.getDeviceStatus(SettingUpgradeActivity.this.getDevice2() != null ? SettingUpgradeActivity.this.getDevice2().getDeviceId() : null);
                // Progress is listened for only when the device is neither sleeping nor offline,
                // and the screen is not yet destroyed (onDestroy has already unregistered it).
                // Otherwise no updates arrive and the dialog stays as it is.
                if (iotStatus != DeviceStatusEnum.SLEEP.intValue() && iotStatus != DeviceStatusEnum.OFFLINE.intValue()
                        && !SettingUpgradeActivity.this.isDestroyed()) {
                    SettingUpgradeActivity.this.registerStatusListener();
                }
            }
        });
    }

    public void registerStatusListener() {
        this.getOtaManager().registerUpgradeStatusListener(this);
    }

    @Override
    public void initViews() {
        this.setTitle2(this.getString(StringResources.setting_fireupgrade));
        // The versions come from the FIRMWAREVERSION and NEW_FIRMVERSION intent extras; a missing
        // extra gives null text.
        String oldVersion = this.getIntent().getStringExtra("FIRMWAREVERSION");
        String newVersion = this.getIntent().getStringExtra("NEW_FIRMVERSION");
        TextView textView = this.getBinding().tvUpgrade;
        if (textView != null) {
            textView.setSelected(true);
        }
        TextView textView1 = this.getBinding().tvNowversion;
        if (textView1 != null) {
            textView1.setText(oldVersion);
        }
        TextView textView2 = this.getBinding().tvNewversion;
        if (textView2 != null) {
            textView2.setText(newVersion);
        }
    }

    @Override
    public void initData2() {
        this.getBinding().tvUpgrade.setOnClickListener(view -> onUpgradeClick());
    }
}
