/*
 * Provides a screen for a camera's basic settings: inversion, camera switch, microphone, status
 * lamp, night vision, anti-flicker and horn volume. initViews fills the rows from DeviceManager
 * and asks the device for its capabilities, first waking it when canWakeDevice says so. The device
 * replies as Base64 JSON through the custom command listener, and each reply requests the next.
 * Sub-screens return their choices through onActivityResult. Saving runs a callback chain that
 * continues in PasswordCallback. The screen closes on that chain's success, or on a devFunctionSet
 * volume reply when nothing was changed.
 */
package com.lanviza.ishome.activity.setting;

import android.content.Intent;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.hm.HmSdk;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.AntiFlickerBean;
import com.lanviza.ishome.bean.DetecationBean;
import com.lanviza.ishome.bean.DetecationGetBean;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.bean.RepAntiFlickerBean;
import com.lanviza.ishome.bean.ReqAntiFlickerBean;
import com.lanviza.ishome.bean.ReqBaseAntiFlickerBean;
import com.lanviza.ishome.bean.ReqBaseVolumeAjustBean;
import com.lanviza.ishome.bean.ReqVolumeAjustBean;
import com.lanviza.ishome.bean.RspBaseVolumeAjustBean;
import com.lanviza.ishome.bean.RspVolumeAjustBean;
import com.lanviza.ishome.bean.RspVolumeDataBean;
import com.lanviza.ishome.bean.VolumeAjustBean;
import com.lanviza.ishome.util.AppConstants;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.view.LoadingDialogHelper;
import com.lanviza.ishome.view.NewConfigItemLayout;

import app.binding.BasicSettingsBinding;
import app.device.ResultCallback;
import app.res.AttrRes;
import app.res.DrawableResources;
import app.res.StringResources;

import event.EventMessage;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SettingBasicActivity extends BaseActivity<BasicSettingsBinding> {
    /**
     * Holds the night vision labels chosen in initViews by lamp type, indexed by nightSightIndex.
     * It stays null when neither lamplight nor infrared lamp is supported.
     */
    private String[] nightSightLabels;
    /**
     * Holds the current night vision choice, which is passed to SettingViewLightActivity and
     * replaced by its result under request code 11.
     */
    private int nightSightIndex;
    /**
     * Holds the anti-flicker choice as 0, 1 or 2, shown as night_5, 50Hz and 60Hz. It is set from
     * the device's frequence reply or from SensitivityActivity.
     */
    private int sensitivity;
    /**
     * Holds the horn volume shown on the volume row, taken from the device reply or from
     * AudioSettingActivity.
     */
    private int hornVolume;
    /**
     * Holds the last parsed volume reply; while it is null, syncSettings sends no volume command.
     */
    private RspVolumeAjustBean volumeBean;
    /**
     * Set by user edits of the inversion, camera and mic switches and by a night vision result.
     * While it is false, a devFunctionSet volume reply closes the screen.
     */
    private boolean changed;
    /**
     * Holds the status lamp state to save, read by PasswordCallback.
     */
    private boolean enabled;
    private final IRecvCustomCmdListener customCmdListener;

    public SettingBasicActivity() {
        // The listener is built once and kept in a field, so onDestroy unregisters the same
        // instance that initViews registered.
        customCmdListener = (deviceId, data) -> handleCustomCmd(this, deviceId, data);
    }

    private static final void handleCheckChanged(SettingBasicActivity this$0, CompoundButton compoundButton, boolean isChecked) {
        this$0.enabled = isChecked;
    }

    /**
     * Devices that can be woken are woken first, and the save runs later from
     * DelayedRefreshCallback; other devices save at once.
     */
    private static final void onSaveClick(final SettingBasicActivity this$0, View view) {
        if (DeviceManager.getInstance().canWakeDevice(this$0, this$0.getDevice() == null ? null : this$0.getDevice().getDeviceId())) {
            LoadingDialogHelper messageBanner = this$0.getMessageBanner();
            if (messageBanner != null) {
                messageBanner.showLoadingText(this$0.getString(StringResources.msg_wakeup_device));
            }
            DeviceManager.getInstance().awakeLowPowerDevice(this$0.getDevice() == null ? null : this$0.getDevice().getDeviceId(), new DelayedRefreshCallback(this$0));
        } else {
            this$0.syncSettings();
        }
    }

    /**
     * These click handlers are attached to the three rows in initData2.
     */
    private static final void onViewLightClick(SettingBasicActivity this$0, View view) {
        this$0.openViewLightSettings();
    }

    private static final void onSensitivityClick(SettingBasicActivity this$0, View view) {
        this$0.openSensitivitySettings();
    }

    private static final void onAudioClick(SettingBasicActivity this$0, View view) {
        this$0.openAudioSettings();
    }

    /**
     * Runs after the type-11 wake event. It drops the wake banner and sends the empty detection
     * request whose capability reply starts handleCustomCmd's sequence.
     */
    private static final void refreshDetection(SettingBasicActivity this$0) {
        LoadingDialogHelper messageBanner = this$0.getMessageBanner();
        if (messageBanner != null) {
            messageBanner.dismissLoading();
        }
        String deviceId = null;
        DeviceManager deviceSdkHelper = DeviceManager.getInstance();
        Device deviceBean = this$0.getDevice();
        if (deviceBean != null) {
            deviceId = deviceBean.getDeviceId();
        }
        deviceSdkHelper.sendCustomCommand(deviceId, JsonUtils.toJson(new DetecationBean("")));
    }

    // Saves the switches one after another through chained callbacks, then pushes the volume if it was loaded.
    private final void syncSettings() {
        LoadingDialogHelper loadingDialogHelper = getMessageBanner();
        if (loadingDialogHelper != null) {
            loadingDialogHelper.showLoadingText(getString(StringResources.loading));
        }
        DeviceManager deviceSdkHelper = DeviceManager.getInstance();
        Device device = getDevice();
        // This stays null until it is filled for the volume command at the end.
        String deviceId = null;
        String deviceId2 = device == null ? null : device.getDeviceId();
        NewConfigItemLayout nclInversion = getBinding().invertItem;
        // The rotate value is 1 when the inversion row is checked, else 0. Its callback sends the
        // mic request without checking the rotate result.
        deviceSdkHelper.setCameraRotate(this, deviceId2, nclInversion.isChecked() ? 1 : 0, new ResultCallback() {
            @Override
            public void onResult(int code, String msg, Object data) {
                DeviceManager instance = DeviceManager.getInstance();
                Device deviceBean = SettingBasicActivity.deviceOf(SettingBasicActivity.this);
                String deviceId = deviceBean == null ? null : deviceBean.getDeviceId();
                NewConfigItemLayout nclPwd = SettingBasicActivity.bindingOf(SettingBasicActivity.this).audioCtrlItem;
                // A missing mic row sends false. PasswordCallback then continues with the status
                // lamp and camera switch requests.
                instance.setMicStatus(deviceId, nclPwd == null ? false : nclPwd.isChecked(), new PasswordCallback(SettingBasicActivity.this));
            }
        });
        // The volume push is sent from syncSettings itself, outside the callback chain. It carries
        // the horn_volume last written by the device reply or by onActivityResult.
        if (this.volumeBean != null) {
            DeviceManager instance = DeviceManager.getInstance();
            Device deviceBean = getDevice();
            if (deviceBean != null) {
                deviceId = deviceBean.getDeviceId();
            }
            RspVolumeAjustBean rspVolumeAjustBean = this.volumeBean;
            instance.sendCustomCommand(deviceId, JsonUtils.toJson(new RspBaseVolumeAjustBean(rspVolumeAjustBean)));
        }
    }

    /**
     * These static accessors let the callback classes in this package reach the binding, the
     * device, the lamp flag, the save sequence and the changed flag.
     */
    public static final BasicSettingsBinding bindingOf(SettingBasicActivity activity) {
        return activity.getBinding();
    }

    public static final Device deviceOf(SettingBasicActivity activity) {
        return activity.getDevice();
    }

    public static final boolean isEnabled(SettingBasicActivity activity) {
        return activity.enabled;
    }

    public static final void resyncSettings(SettingBasicActivity activity) {
        activity.syncSettings();
    }

    public static final void setChanged(SettingBasicActivity activity, boolean changed) {
        activity.changed = changed;
    }

    // Handles the device's Base64 JSON replies: capabilities first, then anti-flicker, then volume.
    private static final void handleCustomCmd(SettingBasicActivity this$0, String deviceId, byte[] data) {
        // The payload is Base64 of UTF-8 JSON.
        byte[] decode = Base64.decode(data, Base64.DEFAULT);
        String json = new String(decode, Charsets.UTF_8);
        // The checks are case-sensitive and ordered, so a reply containing capability never
        // reaches the frequence or volumeAjust branches.
        if (StringsKt.contains(json, "capability", false)) {
            DetecationGetBean detecationBean = JsonUtils.fromJson(json, DetecationGetBean.class);
            if (detecationBean != null) {
                AntiFlickerBean antiFlicker = detecationBean.getAntiFlicker();
                if (antiFlicker != null) {
                    // Capability 1 shows the Hz row and asks for the current anti-flicker value.
                    // Otherwise the row is hidden and the volume is requested directly, since no
                    // frequence reply will follow to request it.
                    if (antiFlicker.getCapability() == 1) {
                        View nclHz = this$0.getBinding().flashItem;
                        if (nclHz != null) {
                            nclHz.setVisibility(View.VISIBLE);
                        }
                        DeviceManager.getInstance().sendCustomCommand(this$0.getDevice() == null ? null : this$0.getDevice().getDeviceId(), JsonUtils.toJson(new ReqBaseAntiFlickerBean(new ReqAntiFlickerBean(0))));
                    } else {
                        View nclHz = this$0.getBinding().flashItem;
                        if (nclHz != null) {
                            nclHz.setVisibility(View.GONE);
                        }
                        DeviceManager.getInstance().sendCustomCommand(this$0.getDevice() == null ? null : this$0.getDevice().getDeviceId(), JsonUtils.toJson(new ReqBaseVolumeAjustBean(new ReqVolumeAjustBean(0))));
                    }
                } else {
                    // No anti-flicker entry at all: no frequence reply will follow either.
                    DeviceManager.getInstance().sendCustomCommand(this$0.getDevice() == null ? null : this$0.getDevice().getDeviceId(), JsonUtils.toJson(new ReqBaseVolumeAjustBean(new ReqVolumeAjustBean(0))));
                }
                // Volume row visibility is decided separately from anti-flicker; without a
                // volumeAjust entry the row keeps its layout visibility.
                VolumeAjustBean volumeAjust = detecationBean.getVolumeAjust();
                if (volumeAjust != null) {
                    if (volumeAjust.getHorn_capability() == 1) {
                        View nclVoice = this$0.getBinding().audioItem;
                        if (nclVoice != null) {
                            nclVoice.setVisibility(View.VISIBLE);
                        }
                        NewConfigItemLayout nclAudio = this$0.getBinding().audioCtrlItem;
                        if (nclAudio != null) {
                            // The mic row gets the select_white_dark background only when the horn
                            // row is shown.
                            nclAudio.setContentBg(this$0.getResources().getDrawable(DrawableResources.select_white_dark));
                        }
                    } else {
                        View nclVoice = this$0.getBinding().audioItem;
                        if (nclVoice != null) {
                            nclVoice.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else if (StringsKt.contains(json, "frequence", false) && !StringsKt.contains(json, "devFunctionSet", false)) {
            // A frequence reply that also contains devFunctionSet skips this branch and is tested
            // against volumeAjust instead.
            RepAntiFlickerBean repAntiFlickerBean = JsonUtils.fromJson(json, RepAntiFlickerBean.class);
            if (repAntiFlickerBean != null) {
                // Maps the reported frequency to row text and index: 0 gives night_5 and 0, 50
                // gives 50Hz and 1, 60 gives 60Hz and 2. Any other value leaves both unchanged.
                if (repAntiFlickerBean.getAntiFlicker().getFrequence() == 0) {
                    NewConfigItemLayout nclHz = this$0.getBinding().flashItem;
                    if (nclHz != null) {
                        nclHz.setTvValue(this$0.getString(StringResources.night_5));
                    }
                    this$0.sensitivity = 0;
                } else if (repAntiFlickerBean.getAntiFlicker().getFrequence() == 50) {
                    NewConfigItemLayout nclHz = this$0.getBinding().flashItem;
                    if (nclHz != null) {
                        nclHz.setTvValue("50Hz");
                    }
                    this$0.sensitivity = 1;
                } else if (repAntiFlickerBean.getAntiFlicker().getFrequence() == 60) {
                    NewConfigItemLayout nclHz = this$0.getBinding().flashItem;
                    if (nclHz != null) {
                        nclHz.setTvValue("60Hz");
                    }
                    this$0.sensitivity = 2;
                }
            }
            // The volume request goes out even when the reply did not parse, so the sequence still
            // reaches the volume step.
            DeviceManager.getInstance().sendCustomCommand(this$0.getDevice() == null ? null : this$0.getDevice().getDeviceId(), JsonUtils.toJson(new ReqBaseVolumeAjustBean(new ReqVolumeAjustBean(0))));
        } else if (StringsKt.contains(json, "volumeAjust", false)) {
            // Without devFunctionSet, this is the answer to the volume request. With it, the reply
            // only decides whether the screen closes.
            if (!StringsKt.contains(json, "devFunctionSet", false)) {
                this$0.volumeBean = JsonUtils.fromJson(json, RspVolumeAjustBean.class);
                RspVolumeAjustBean rspVolumeAjustBean = this$0.volumeBean;
                if (rspVolumeAjustBean != null) {
                    NewConfigItemLayout nclVoice = this$0.getBinding().audioItem;
                    if (nclVoice != null) {
                        RspVolumeAjustBean volumeBean = this$0.volumeBean;
                        RspVolumeDataBean volumeAjust;
                        // String.valueOf turns a missing volume into the text null.
                        nclVoice.setTvValue(String.valueOf((volumeBean == null || (volumeAjust = volumeBean.getVolumeAjust()) == null) ? null : volumeAjust.getHorn_volume()));
                    }
                    Integer horn_volume = rspVolumeAjustBean.getVolumeAjust().getHorn_volume();
                    this$0.hornVolume = horn_volume.intValue();
                    return;
                }
                return;
            }
            // When something was changed, closing is left to PasswordCallback's success path.
            if (!this$0.changed) {
                this$0.finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sub-screen that closes without a result Intent leaves every value as it was.
        if (data == null) {
            return;
        }
        // Request codes 11, 19 and 21 match openViewLightSettings, openAudioSettings and
        // openSensitivitySettings.
        if (requestCode == 11) {
            // Only the night vision result marks the screen as changed; volume and anti-flicker
            // results do not.
            this.changed = true;
            // The index comes back under DEVICE_ID. For example, index 1 shows nightSightLabels[1]
            // on the row.
            this.nightSightIndex = data.getIntExtra("DEVICE_ID", 0);
            NewConfigItemLayout nclViewLight = getBinding().viewLightItem;
            if (nclViewLight != null) {
                String[] nightSightLabels = this.nightSightLabels;
                nclViewLight.setTvValue(nightSightLabels == null ? null : nightSightLabels[this.nightSightIndex]);
            }
        } else if (requestCode != 19) {
            if (requestCode == 21) {
                // Uses the same 0, 1, 2 mapping as the frequence reply. Any other value is stored
                // in sensitivity, but the row text is left unchanged.
                int sensitivity = data.getIntExtra("DEVICE_SENSITIVITY", 0);
                this.sensitivity = sensitivity;
                if (sensitivity == 0) {
                    NewConfigItemLayout nclHz = getBinding().flashItem;
                    if (nclHz != null) {
                        nclHz.setTvValue(getString(StringResources.night_5));
                    }
                    this.sensitivity = 0;
                } else if (sensitivity == 1) {
                    NewConfigItemLayout nclHz = getBinding().flashItem;
                    if (nclHz != null) {
                        nclHz.setTvValue("50Hz");
                    }
                    this.sensitivity = 1;
                } else if (sensitivity == 2) {
                    NewConfigItemLayout nclHz = getBinding().flashItem;
                    if (nclHz != null) {
                        nclHz.setTvValue("60Hz");
                    }
                    this.sensitivity = 2;
                }
            }
        } else {
            // The volume screen also returns its value under DEVICE_ID.
            this.hornVolume = data.getIntExtra("DEVICE_ID", 0);
            NewConfigItemLayout nclVoice = getBinding().audioItem;
            if (nclVoice != null) {
                nclVoice.setTvValue(String.valueOf(this.hornVolume));
            }
            RspVolumeAjustBean rspVolumeAjustBean = this.volumeBean;
            if (rspVolumeAjustBean != null) {
                // Writing into volumeBean makes the next save send this volume. Before any volume
                // reply arrives, the value is only displayed.
                rspVolumeAjustBean.getVolumeAjust().setHorn_volume(this.hornVolume);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initViews.
        HmSdk.Companion.getSdkInstance().unregisterRecvCustomCmdListener(this.customCmdListener);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EventMessage eventMessage) {
        String deviceId = null;
        try {
            if (eventMessage != null) {
                // A type-11 event for this device posts the detection refresh after
                // AppConstants.Time_other_1s. That refresh also drops the wake banner.
                if (eventMessage.getType() == 11) {
                    Device device = getDevice();
                    if (device != null) {
                        deviceId = device.getDeviceId();
                    }
                    if (deviceId.equals(eventMessage.getDeviceId())) {
                        View view = getBinding().invertItem;
                        if (view != null) {
                            view.postDelayed(() -> refreshDetection(this), AppConstants.Time_other_1s.longValue());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while handling the event is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    public final void openAudioSettings() {
        Intent intent = new Intent(this, AudioSettingActivity.class);
        // Passes the current horn volume under DEVICE_ID; the choice returns under request code
        // 19.
        startActivityForResult(intent.putExtra("DEVICE_INNFO", getDevice()).putExtra("DEVICE_ID", this.hornVolume), 19);
    }

    @Override
    public void initViews() {
        setTitle(getString(StringResources.setting_basic));
        String deviceId = null;
        NewConfigItemLayout nclInversion = getBinding().invertItem;
        if (nclInversion != null) {
            DeviceManager instance = DeviceManager.getInstance();
            Device device = getDevice();
            // The row is checked for any inversion state other than 0.
            nclInversion.updateChecked(instance.getInversionState(device == null ? null : device.getDeviceId()) != 0, true);
        }
        NewConfigItemLayout nclAudioSwitch = getBinding().switchItem;
        if (nclAudioSwitch != null) {
            DeviceManager instance = DeviceManager.getInstance();
            Device device = getDevice();
            nclAudioSwitch.updateChecked(instance.isCameraOpen(device == null ? null : device.getDeviceId()), false);
        }
        NewConfigItemLayout nclPwd = getBinding().audioCtrlItem;
        if (nclPwd != null) {
            DeviceManager instance = DeviceManager.getInstance();
            Device device = getDevice();
            nclPwd.updateChecked(instance.isMicOpen(device == null ? null : device.getDeviceId()), false);
        }
        DeviceManager deviceSdkHelper = DeviceManager.getInstance();
        Device deviceBean = getDevice();
        // The lamp row shows only when DeviceManager reports status lamp ability. Otherwise it is
        // hidden and enabled keeps its default of false.
        if (deviceSdkHelper.hasStatusLampAbility(deviceBean == null ? null : deviceBean.getDeviceId())) {
            View nclBoxLight = getBinding().workLightItem;
            if (nclBoxLight != null) {
                nclBoxLight.setVisibility(View.VISIBLE);
            }
            NewConfigItemLayout nclBoxLight2 = getBinding().workLightItem;
            if (nclBoxLight2 != null) {
                DeviceManager instance = DeviceManager.getInstance();
                Device device = getDevice();
                nclBoxLight2.updateChecked(instance.getStatusLampLedStatus(device == null ? null : device.getDeviceId()) == 1, false);
            }
            DeviceManager instance = DeviceManager.getInstance();
            Device device = getDevice();
            // enabled starts equal to the LED status, so a save that leaves the lamp untouched
            // resends its current state.
            this.enabled = instance.getStatusLampLedStatus(device == null ? null : device.getDeviceId()) == 1;
            NewConfigItemLayout nclBoxLight3 = getBinding().workLightItem;
            // Toggling the lamp row only updates enabled, which PasswordCallback sends on save.
            nclBoxLight3.setOnCheckedChangeListener((compoundButton, isChecked) -> handleCheckChanged(this, compoundButton, isChecked));
        } else {
            View nclBoxLight = getBinding().workLightItem;
            nclBoxLight.setVisibility(View.GONE);
        }
        // irMode selects the night vision index; the label array, and what each index means,
        // depend on which lamp type is supported.
        IRModeEnum irMode = DeviceManager.getInstance().getIrMode(getDevice() == null ? null : getDevice().getDeviceId());
        if (DeviceManager.getInstance().isLamplightSupported(getDevice() == null ? null : getDevice().getDeviceId())) {
            this.nightSightLabels = getResources().getStringArray(AttrRes.show_night_sight);
            // With lamplight support, AUTO maps to 0 when isNoLampAutoMode is true and to 2
            // otherwise, AUTO_NOLAMP maps to 0 and FULLCOLOR to 1. Any other mode leaves the index
            // at 0 and the row text unset.
            if (irMode.intValue() == IRModeEnum.AUTO.intValue()) {
                if (DeviceManager.getInstance().isNoLampAutoMode(this, getDevice() == null ? null : getDevice().getDeviceId())) {
                    NewConfigItemLayout nclViewLight = getBinding().viewLightItem;
                    if (nclViewLight != null) {
                        nclViewLight.setTvValue(getString(StringResources.night_2));
                    }
                    this.nightSightIndex = 0;
                } else {
                    NewConfigItemLayout nclViewLight = getBinding().viewLightItem;
                    if (nclViewLight != null) {
                        nclViewLight.setTvValue(getString(StringResources.night_0));
                    }
                    this.nightSightIndex = 2;
                }
            } else if (irMode.intValue() == IRModeEnum.AUTO_NOLAMP.intValue()) {
                NewConfigItemLayout nclViewLight = getBinding().viewLightItem;
                if (nclViewLight != null) {
                    nclViewLight.setTvValue(getString(StringResources.night_2));
                }
                this.nightSightIndex = 0;
            } else if (irMode.intValue() == IRModeEnum.FULLCOLOR.intValue()) {
                NewConfigItemLayout nclViewLight = getBinding().viewLightItem;
                if (nclViewLight != null) {
                    nclViewLight.setTvValue(getString(StringResources.night_1));
                }
                this.nightSightIndex = 1;
            }
        } else if (DeviceManager.getInstance().isInfraredLampSupported(getDevice() == null ? null : getDevice().getDeviceId())) {
            this.nightSightLabels = getResources().getStringArray(AttrRes.show_night_sight_other);
            // With infrared lamp support, AUTO, IR and FULLCOLOR map to 0, 1 and 2, and the row
            // shows the matching label.
            if (irMode.intValue() == IRModeEnum.AUTO.intValue()) {
                this.nightSightIndex = 0;
            } else if (irMode.intValue() == IRModeEnum.IR.intValue()) {
                this.nightSightIndex = 1;
            } else if (irMode.intValue() == IRModeEnum.FULLCOLOR.intValue()) {
                this.nightSightIndex = 2;
            }
            NewConfigItemLayout nclViewLight = getBinding().viewLightItem;
            if (nclViewLight != null) {
                String[] nightSightLabels = this.nightSightLabels;
                nclViewLight.setTvValue(nightSightLabels == null ? null : nightSightLabels[this.nightSightIndex]);
            }
        } else {
            View nclViewLight = getBinding().viewLightItem;
            if (nclViewLight != null) {
                nclViewLight.setVisibility(View.GONE);
            }
        }
        setRightTextAndListener(getString(StringResources.btn_save), (view) -> onSaveClick(this, view));
        // The listener is registered before the detection request below, so its capability reply
        // reaches handleCustomCmd.
        HmSdk.Companion.getSdkInstance().registerRecvCustomCmdListener(this.customCmdListener);
        // Devices that can be woken get the detection request later, from refreshDetection after
        // the type-11 event; others get it now.
        if (DeviceManager.getInstance().canWakeDevice(this, getDevice() == null ? null : getDevice().getDeviceId())) {
            LoadingDialogHelper messageBanner = getMessageBanner();
            if (messageBanner != null) {
                messageBanner.showLoadingRes(StringResources.msg_wakeup_device);
            }
            DeviceManager instance = DeviceManager.getInstance();
            Device device = getDevice();
            if (device != null) {
                deviceId = device.getDeviceId();
            }
            // A failed wake drops the banner: no type-11 event will follow it.
            instance.awakeLowPowerDevice(deviceId, (code, msg, data) -> {
                if (code != 0 && messageBanner != null) {
                    messageBanner.dismissLoading();
                }
            });
        } else {
            DeviceManager instance = DeviceManager.getInstance();
            Device device = getDevice();
            if (device != null) {
                deviceId = device.getDeviceId();
            }
            instance.sendCustomCommand(deviceId, JsonUtils.toJson(new DetecationBean("")));
        }
        // These listeners are attached after the initial updateChecked calls so that loading
        // the state does not set changed. The lamp switch never sets changed.
        getBinding().switchItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SettingBasicActivity.this.changed = true;
            }
        });
        NewConfigItemLayout nclInversion2 = getBinding().invertItem;
        if (nclInversion2 != null) {
            nclInversion2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    SettingBasicActivity.this.changed = true;
                }
            });
        }
        NewConfigItemLayout nclPwd2 = getBinding().audioCtrlItem;
        if (nclPwd2 != null) {
            nclPwd2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    SettingBasicActivity.this.changed = true;
                }
            });
        }
        // EventBus delivers type-11 events here only from this point until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    public final void openSensitivitySettings() {
        Intent intent = new Intent(this, SensitivityActivity.class);
        // Passes the current anti-flicker index; the choice returns under request code 21.
        startActivityForResult(intent.putExtra("DEVICE_INNFO", getDevice()).putExtra("DEVICE_SENSITIVITY", this.sensitivity).putExtra("DEVICE_BASE_TYPE", "audio"), 21);
    }

    @Override
    public void initData2() {
        // Row clicks open the night vision, anti-flicker and horn volume screens.
        getBinding().viewLightItem.setOnClickListener((view) -> onViewLightClick(this, view));
        getBinding().flashItem.setOnClickListener((view) -> onSensitivityClick(this, view));
        getBinding().audioItem.setOnClickListener((view) -> onAudioClick(this, view));
    }

    public final void openViewLightSettings() {
        Intent intent = new Intent(this, SettingViewLightActivity.class);
        // Passes the current night vision index; the choice returns under request code 11.
        startActivityForResult(intent.putExtra("DEVICE_INNFO", getDevice()).putExtra("DEVICE_ID", this.nightSightIndex), 11);
    }

    @Override
    public BasicSettingsBinding createBinding(LayoutInflater inflater) {
        return BasicSettingsBinding.inflate(inflater);
    }
}
