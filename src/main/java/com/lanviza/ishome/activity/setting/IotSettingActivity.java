/*
 * Drives a settings screen for a device's IoT options, sending request objects through the
 * inherited saveDeviceSetting and receiving Base64 JSON replies through an HmSdk custom-command
 * listener. initViews passes a capability query to saveDeviceSetting and registers cmdListener;
 * onCustomCmdReceived then shows or hides the six setting rows and, when the capability is 1, asks
 * for the device info, whose reply is cached in deviceInfo and copied into the rows. The delay
 * pickers and the two switches write the chosen value into that cached copy when one exists, and
 * they and the reset dialog pass a new setting object to saveDeviceSetting. skipResponse, set when
 * IotFixTimeActivity is opened and cleared in onResume, makes onCustomCmdReceived drop replies in
 * between.
 */
package com.lanviza.ishome.activity.setting;

import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener;
import com.hm.HmSdk;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.activity.adddevice.IotFixTimeActivity;
import com.lanviza.ishome.bean.iot.DevIOTCapabilitySet;
import com.lanviza.ishome.bean.iot.EnterIot;
import com.lanviza.ishome.bean.iot.ExitIot;
import com.lanviza.ishome.bean.iot.IotEnterData;
import com.lanviza.ishome.bean.iot.IotExitSettingData;
import com.lanviza.ishome.bean.iot.IotPushSettingData;
import com.lanviza.ishome.bean.iot.IotVoiceSettingData;
import com.lanviza.ishome.bean.iot.PushIot;
import com.lanviza.ishome.bean.iot.ReqDevIOTInfoGet;
import com.lanviza.ishome.bean.iot.ReqDevIOTReset;
import com.lanviza.ishome.bean.iot.RspArmSchedule;
import com.lanviza.ishome.bean.iot.RspDevIOTCapabilitySet;
import com.lanviza.ishome.bean.iot.RspDevIOTInfoGet;
import com.lanviza.ishome.bean.iot.RspDevIOTInfoGetData;
import com.lanviza.ishome.bean.iot.RspDevIOTReset;
import com.lanviza.ishome.bean.iot.VoiceBean;
import com.lanviza.ishome.util.ResourceUtils;
import com.lanviza.ishome.util.ToastUtils;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.view.NewConfigItemLayout;
import com.lanviza.ishome.view.dialog.TipDialog;

import com.lanviza.ishome.view.whellview.NumericWheelAdapter;
import app.res.ColorRes;

import app.res.StringResources;

import com.lanviza.ishome.util.AppConstants;
import java.util.ArrayList;
import java.util.Arrays;

import app.binding.IotSettingBinding;



import dialog.TimePickerDialog2;

public final class IotSettingActivity extends BaseActivity<IotSettingBinding> {
    /**
     * Last parsed info reply; it is null until one arrives, and the code below checks it for null
     * before use, so edits made before then are only sent, not cached.
     */
    private RspDevIOTInfoGet deviceInfo;
    // Set while the fix-time screen is open so its device responses are ignored here
    private boolean skipResponse;
    private String extraInfo = "";
    /**
     * Kept in a field so that onDestroy hands the SDK the same listener instance that initViews
     * registered.
     */
    private IRecvCustomCmdListener cmdListener = (devHmid, data) ->
            onCustomCmdReceived(IotSettingActivity.this, devHmid, data);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HmSdk.Companion.getSdkInstance()
                .unregisterRecvCustomCmdListener(cmdListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag set by openFixTimeActivity, so replies are handled again once this
        // screen is back in front.
        skipResponse = false;
    }

    @Override
    public void initData2() {
        // Each of these four rows opens its own editor or dialog; the two switch rows get their
        // listeners in initViews instead.
        getBinding().tcysItem
                .setOnClickListener(v -> onExitDelayClicked(IotSettingActivity.this, v));
        getBinding().jrysItem
                .setOnClickListener(v -> onEnterDelayClicked(IotSettingActivity.this, v));
        getBinding().fixTimeItem
                .setOnClickListener(v -> onFixTimeClicked(IotSettingActivity.this, v));
        getBinding().resetItem
                .setOnClickListener(v -> onResetClicked(IotSettingActivity.this, v));
    }

    @Override
    public void initViews() {
        setTitle2(ResourceUtils.getStringOrEmpty(StringResources.iot_setting));
        // Starts the exchange: the reply handled under RSP_IOTCapability decides which rows are
        // visible and, on a capability of 1, triggers the info request.
        saveDeviceSetting(new DevIOTCapabilitySet(""));
        NewConfigItemLayout voiceSwitchItem = getBinding().voiceSwitchItem;
        if (voiceSwitchItem != null) {
            voiceSwitchItem
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton p0, boolean isChecked) {
                            // The new switch state is written into the cached info before sending,
                            // so later readers of deviceInfo see it; the request carries 1 for on
                            // and 0 for off.
                            RspDevIOTInfoGet deviceInfo = IotSettingActivity.this.getDeviceInfo();

                            if (deviceInfo != null) {
                                RspDevIOTInfoGetData devIOTInfoGet = deviceInfo.getDevIOTInfoGet();

                                if (devIOTInfoGet != null) {
                                    devIOTInfoGet.setSiren(isChecked ? 1 : 0);
                                }
                            }

                            IotSettingActivity.sendRequest(
                                    IotSettingActivity.this,
                                    new IotVoiceSettingData(new VoiceBean(isChecked ? 1 : 0))
                            );
                        }
                    });
        }
        NewConfigItemLayout pushItem = getBinding().pushItem;
        if (pushItem != null) {
            pushItem
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton p0, boolean isChecked) {
                            // Same pattern as the siren switch, but it writes alarm_push and sends
                            // a push setting carrying 1 or 0.
                            RspDevIOTInfoGet deviceInfo = IotSettingActivity.this.getDeviceInfo();
                            if (deviceInfo != null) {
                                RspDevIOTInfoGetData devIOTInfoGet = deviceInfo.getDevIOTInfoGet();
                                if (devIOTInfoGet != null) {
                                    devIOTInfoGet.setAlarm_push(isChecked ? 1 : 0);
                                }
                            }

                            IotSettingActivity.sendRequest(
                                    IotSettingActivity.this,
                                    new IotPushSettingData(new PushIot(isChecked ? 1 : 0))
                            );
                        }
                    });
        }

        // From here until onDestroy unregisters it, every reply delivered to cmdListener is routed
        // to onCustomCmdReceived.
        HmSdk.Companion.getSdkInstance()
                .registerRecvCustomCmdListener(cmdListener);
    }

    @Override
    public IotSettingBinding createBinding(LayoutInflater layoutInflater) {
        return IotSettingBinding.inflate(layoutInflater);
    }

    /**
     * These static helpers give the anonymous listeners and dialog callbacks below access to the
     * binding and to saveDeviceSetting.
     */
    public static final IotSettingBinding bindingOf(IotSettingActivity activity) {
        return activity.getBinding();
    }

    /**
     * Only forwards to saveDeviceSetting; the switches, the delay pickers and the reset dialog all
     * send their requests through here.
     */
    public static final void sendRequest(IotSettingActivity activity, Object setting) {
        activity.saveDeviceSetting(setting);
    }

    // Handles capability, reset and info responses sent by the device as Base64 JSON
    private static final void onCustomCmdReceived(IotSettingActivity activity, String devHmid, byte[] bytes) {
        Log.e("info", "============iRecvCustomCmdListener IotFixTimeActivity" + devHmid + " bytes " + activity.extraInfo + " " + activity.extraInfo);
        if (!activity.skipResponse) {
            // The payload is Base64 text that decodes to JSON, converted
            // to a string as UTF-8.
            byte[] decode = Base64.decode(bytes, Base64.DEFAULT);
            String response = new String(decode, Charsets.UTF_8);
            // Keys are tested in the order capability, reset, info with case-sensitive substring
            // matching, so a reply that contains more than one key is handled only by the first
            // branch that matches.
            String capabilityKey = AppConstants.RSP_IOTCapability;
            if (StringsKt.contains(response, capabilityKey, false)) {
                Object capabilitySet = JsonUtils.fromJson(response, RspDevIOTCapabilitySet.class);
                // A capability value of 1 makes all six rows visible and requests the device info;
                // any other value hides them, and no info request is made from this branch.
                if (((RspDevIOTCapabilitySet) capabilitySet).getDevIOTCapabilitySet().getIOTCapability() == 1) {
                    if (activity.getBinding().tcysItem != null) {
                        activity.getBinding().tcysItem.setVisibility(android.view.View.VISIBLE);
                    }
                    if (activity.getBinding().jrysItem != null) {
                        activity.getBinding().jrysItem.setVisibility(android.view.View.VISIBLE);
                    }
                    if (activity.getBinding().fixTimeItem != null) {
                        activity.getBinding().fixTimeItem.setVisibility(android.view.View.VISIBLE);
                    }
                    if (activity.getBinding().pushItem != null) {
                        activity.getBinding().pushItem.setVisibility(android.view.View.VISIBLE);
                    }
                    if (activity.getBinding().resetItem != null) {
                        activity.getBinding().resetItem.setVisibility(android.view.View.VISIBLE);
                    }
                    if (activity.getBinding().voiceSwitchItem != null) {
                        activity.getBinding().voiceSwitchItem.setVisibility(android.view.View.VISIBLE);
                    }
                    // The info reply is handled in the last branch below, which caches it and
                    // fills in the row values.
                    activity.saveDeviceSetting(new ReqDevIOTInfoGet(""));
                } else {
                    if (activity.getBinding().tcysItem != null) {
                        activity.getBinding().tcysItem.setVisibility(android.view.View.GONE);
                    }
                    if (activity.getBinding().jrysItem != null) {
                        activity.getBinding().jrysItem.setVisibility(android.view.View.GONE);
                    }
                    if (activity.getBinding().fixTimeItem != null) {
                        activity.getBinding().fixTimeItem.setVisibility(android.view.View.GONE);
                    }
                    if (activity.getBinding().pushItem != null) {
                        activity.getBinding().pushItem.setVisibility(android.view.View.GONE);
                    }
                    if (activity.getBinding().resetItem != null) {
                        activity.getBinding().resetItem.setVisibility(android.view.View.GONE);
                    }
                    if (activity.getBinding().voiceSwitchItem != null) {
                        activity.getBinding().voiceSwitchItem.setVisibility(android.view.View.GONE);
                    }
                }
            } else {
                String resetKey = AppConstants.RSP_DEVIOTRESET;
                if (StringsKt.contains(response, resetKey, false)) {
                    // A null parse result, a missing inner object or any result other than 1 shows
                    // pwd_ok_1; only a result of exactly 1 shows pwd_ok_2.
                    RspDevIOTReset rspDevIOTReset = (RspDevIOTReset) JsonUtils.fromJson(response, RspDevIOTReset.class);
                    if ((rspDevIOTReset != null ? rspDevIOTReset.getDevIOTReset() : null) != null && 1 == rspDevIOTReset.getDevIOTReset().getResult()) {
                        ToastUtils.showDefaultToast(activity, activity.getString(StringResources.pwd_ok_2));
                    } else {
                        ToastUtils.showDefaultToast(activity, activity.getString(StringResources.pwd_ok_1));
                    }
                } else {
                    String infoKey = AppConstants.RSP_DEVIOTINFOGET;
                    if (StringsKt.contains(response, infoKey, false)) {
                        // The parsed reply replaces the cached copy outright, discarding any
                        // values that the switches or pickers wrote into the previous one.
                        activity.deviceInfo = (RspDevIOTInfoGet) JsonUtils.fromJson(response, RspDevIOTInfoGet.class);
                        if (activity.deviceInfo != null) {
                            NewConfigItemLayout exitItem = activity.getBinding().tcysItem;
                            if (exitItem != null) {
                                // The exit delay is formatted into msg_video_down_second; if the
                                // inner data is missing, null is passed as the format argument.
                                String template = activity.getString(StringResources.msg_video_down_second);
                                Object[] args = new Object[1];
                                RspDevIOTInfoGet info = activity.deviceInfo;
                                RspDevIOTInfoGetData data = info != null ? info.getDevIOTInfoGet() : null;
                                args[0] = data != null ? data.getExit_delay() : null;
                                String text = String.format(template, Arrays.copyOf(args, 1));
                                exitItem.setTvValue(text);
                            }

                            // The enter delay gets the same formatting, taken from in_delay.
                            NewConfigItemLayout enterItem = activity.getBinding().jrysItem;
                            if (enterItem != null) {
                                String template = activity.getString(StringResources.msg_video_down_second);
                                Object[] args = new Object[1];
                                RspDevIOTInfoGet info = activity.deviceInfo;
                                RspDevIOTInfoGetData data = info != null ? info.getDevIOTInfoGet() : null;
                                args[0] = data != null ? data.getIn_delay() : null;
                                String text = String.format(template, Arrays.copyOf(args, 1));
                                enterItem.setTvValue(text);
                            }

                            NewConfigItemLayout sirenItem = activity.getBinding().voiceSwitchItem;
                            if (sirenItem != null) {
                                RspDevIOTInfoGet info = activity.deviceInfo;
                                RspDevIOTInfoGetData data = info != null ? info.getDevIOTInfoGet() : null;
                                boolean sirenOn = false;
                                // Only a siren value of exactly 1 counts as on; 0, any other
                                // number or missing data shows the switch off.
                                if (data != null && data.getSiren() == 1) {
                                    sirenOn = true;
                                }
                                sirenItem.updateChecked(sirenOn, false);
                            }

                            NewConfigItemLayout pushLayout = activity.getBinding().pushItem;
                            if (pushLayout != null) {
                                RspDevIOTInfoGet info = activity.deviceInfo;
                                RspDevIOTInfoGetData data = info != null ? info.getDevIOTInfoGet() : null;
                                boolean pushOn = false;
                                // Same rule for the push switch: only alarm_push equal to 1 shows
                                // it on.
                                if (data != null && data.getAlarm_push() == 1) {
                                    pushOn = true;
                                }
                                pushLayout.updateChecked(pushOn, false);
                            }
                        }
                    }
                }
            }
        }
    }

    private static final void onExitDelayClicked(IotSettingActivity activity, View view) {
        activity.showExitDelayDialog();
    }

    private static final void onEnterDelayClicked(IotSettingActivity activity, View view) {
        activity.showEnterDelayDialog();
    }

    private static final void onFixTimeClicked(IotSettingActivity activity, View view) {
        activity.openFixTimeActivity();
    }

    public final RspDevIOTInfoGet getDeviceInfo() {
        return this.deviceInfo;
    }

    public final void showEnterDelayDialog() {
        // The wheel covers values from 0 to 300, the same range the exit-delay picker uses.
        NumericWheelAdapter adapter = new NumericWheelAdapter(this, 0, 300);
        String title = getString(StringResources.iot_enter_delay);
        RspDevIOTInfoGetData devIOTInfoGet;
        Integer in_delay;
        if (deviceInfo != null && (devIOTInfoGet = deviceInfo.getDevIOTInfoGet()) != null) {
            in_delay = devIOTInfoGet.getIn_delay();
        } else {
            in_delay = null;
        }
        // The starting value passed is the cached enter delay plus one; an unknown delay starts at 0.
        TimePickerDialog2 dialog = new TimePickerDialog2(this, adapter, title, (in_delay == null ? 0 : in_delay) + 1);
        dialog.setCallback(new TimePickerDialog2.TimeSelectListener() {
            @Override
            public void onSelected(int hour) {
                NewConfigItemLayout config_layout = IotSettingActivity.bindingOf(IotSettingActivity.this).jrysItem;
                if (config_layout != null) {
                    String string = IotSettingActivity.this.getResources()
                            .getString(StringResources.msg_video_down_second);
                    String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(hour)}, 1));
                    config_layout.setTvValue(format);
                }
                RspDevIOTInfoGet deviceInfo = IotSettingActivity.this.getDeviceInfo();
                if (deviceInfo != null) {
                    RspDevIOTInfoGetData devIOTInfoGet = deviceInfo.getDevIOTInfoGet();
                    if (devIOTInfoGet != null) {
                        devIOTInfoGet.setIn_delay(hour);
                    }
                }
                IotSettingActivity.sendRequest(
                        IotSettingActivity.this,
                        new IotEnterData(new EnterIot(hour))
                );
            }
        });
        dialog.showFullWidth(this);
    }

    public final void showExitDelayDialog() {
        NumericWheelAdapter adapter = new NumericWheelAdapter(this, 0, 300);
        String title = getString(StringResources.iot_exit_delay);
        RspDevIOTInfoGetData devIOTInfoGet;
        Integer exit_delay;
        if (deviceInfo != null && (devIOTInfoGet = deviceInfo.getDevIOTInfoGet()) != null) {
            exit_delay = devIOTInfoGet.getExit_delay();
        } else {
            exit_delay = null;
        }
        // The starting value follows the enter picker: a cached exit delay of 20 passes 21, and
        // with no cached info it passes 1.
        TimePickerDialog2 dialog = new TimePickerDialog2(this, adapter, title, (exit_delay == null ? 0 : exit_delay) + 1);
        dialog.setCallback(new TimePickerDialog2.TimeSelectListener() {
            @Override
            public void onSelected(int position) {
                NewConfigItemLayout config_layout = IotSettingActivity.bindingOf(IotSettingActivity.this).tcysItem;
                if (config_layout != null) {
                    String string = IotSettingActivity.this.getResources()
                            .getString(StringResources.msg_video_down_second);
                    String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(position)}, 1));
                    config_layout.setTvValue(format);
                }
                RspDevIOTInfoGet deviceInfo = IotSettingActivity.this.getDeviceInfo();
                if (deviceInfo != null) {
                    RspDevIOTInfoGetData devIOTInfoGet = deviceInfo.getDevIOTInfoGet();
                    if (devIOTInfoGet != null) {
                        devIOTInfoGet.setExit_delay(position);
                    }
                }
                IotSettingActivity.sendRequest(
                        IotSettingActivity.this,
                        new IotExitSettingData(new ExitIot(position))
                );
            }
        });
        dialog.showFullWidth(this);
    }

    public final void openFixTimeActivity() {
        // Set before the new screen starts, so replies arriving while it is in front are ignored
        // here; onResume clears it when this screen returns.
        skipResponse = true;
        Intent intent = new Intent(this, IotFixTimeActivity.class)
                .putExtra("DEVICE_INNFO", getDevice2());
        RspDevIOTInfoGetData devIOTInfoGet;
        ArrayList<RspArmSchedule> arrayList;
        // The arm schedule from the cached info is passed along under WIRE_LIST; when no info has
        // arrived yet, the extra is null.
        if (deviceInfo != null && (devIOTInfoGet = deviceInfo.getDevIOTInfoGet()) != null) {
            arrayList = devIOTInfoGet.getArm_schedule();
        } else {
            arrayList = null;
        }
        startActivity(intent.putParcelableArrayListExtra("WIRE_LIST", arrayList));
    }

    public final void showResetDialog() {
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setButtonTexts(getString(StringResources.btn_ok), getString(StringResources.btn_cancel));
        tipDialog.setConfirmTextColor(getResources().getColor(ColorRes.main_color));
        tipDialog.setCancelTextColor(getResources().getColor(ColorRes.color_ef45));
        tipDialog.setTitleText(getString(StringResources.iot_reet_settinng));
        // Confirm sends the reset request and closes the dialog, and the outcome arrives later as
        // a reset reply that onCustomCmdReceived shows as a toast; cancel only dismisses.
        tipDialog.showConfirmDialog(
                getString(StringResources.iot_reet_settinng_tip),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IotSettingActivity.sendRequest(
                                IotSettingActivity.this,
                                new ReqDevIOTReset("")
                        );
                        tipDialog.dismiss();
                    }
                },
                new DismissClickListener(tipDialog)
        );
    }

    /**
     * Only opens the confirmation; nothing is sent until the user confirms.
     */
    private static final void onResetClicked(IotSettingActivity activity, View view) {
        activity.showResetDialog();
    }
}
