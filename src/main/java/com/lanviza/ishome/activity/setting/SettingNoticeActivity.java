/*
 * Lets the user edit the push-notification part of a device's motion alarm policy: an on/off
 * switch and a notification interval picked on SensitivityActivity. initViews reads the interval
 * option strings, loads the policy from DeviceManager into alarmPolicy, and derives pushEnabled,
 * interval and sensitivityIndex from the first policy event's EVENT output, whose param holds
 * EventPropBean JSON. Each switch change or interval result rewrites that JSON in every policy
 * event through updatePolicyEventValue, changing alarmPolicy in place. The save button sends the
 * whole edited policy back through DeviceManager.setAlarmPolicy and, on code 0, hands eventProp to
 * the caller and closes the screen.
 */
package com.lanviza.ishome.activity.setting;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.PushTypeEnum;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.bean.EventPropBean;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.GsonUtils;
import com.lanviza.ishome.util.ToastUtils;
import com.lanviza.ishome.view.NewConfigItemLayout;

import app.binding.AlarmNoticeBinding;
import app.res.AttrRes;
import app.res.StringResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class SettingNoticeActivity extends BaseActivity<AlarmNoticeBinding> {
    /**
     * Loaded in loadPolicy, edited in place by updatePolicyEventValue and sent whole on save;
     * every reader throws if it is still null.
     */
    private AlarmPolicyBean alarmPolicy;
    /**
     * Switch state; stays false until loadPolicy finds at least one policy event or the user
     * toggles the switch.
     */
    private boolean pushEnabled;
    /**
     * Interval in minutes, derived from the stored seconds; it is only used to pick
     * sensitivityIndex in initViews.
     */
    private int interval = 1;
    /**
     * Read from systemPushFlag in loadPolicy and only compared against CLOSE to set pushEnabled;
     * it becomes 0 when the stored flag is absent.
     */
    private int pushType = PushTypeEnum.PUSH_TXT.intValue();
    /**
     * Props of the EVENT output last parsed or edited, shared by loadPolicy,
     * updatePolicyEventValue and the save callback, which returns it to the caller.
     */
    private EventPropBean eventProp;
    /**
     * Option strings from the alarm_notice_interval array, each parsed as a number of minutes and
     * indexed by sensitivityIndex.
     */
    private String[] intervalOptions;
    /**
     * Selected position in intervalOptions, sent to SensitivityActivity and read back from its
     * result under the same extra key.
     */
    private int sensitivityIndex;

    /**
     * Writes one field into the EVENT output props of every policy event: fieldName "pushFlag"
     * sets the push flag and any other name sets the interval, in seconds. For each event the
     * EVENT output is taken out, its param JSON reparsed, the field set, the JSON rewritten and
     * the output appended again, so other stored props survive. For example ("interval", 300)
     * leaves each event's EVENT param with interval 300.
     */
    private void updatePolicyEventValue(String fieldName, int fieldValue) {
        AlarmPolicyBean bean = null;
        AlarmPolicyBean alarmPolicyBean = this.alarmPolicy;
        if (alarmPolicyBean != null) {
            bean = alarmPolicyBean;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("alarmPolicyBean");
        }
        List<PolicyEventBean> policyEventList = bean.getPolicyEventList();
        // With no policy events nothing changes and eventProp keeps its previous value.
        if (policyEventList == null || policyEventList.size() == 0) {
            return;
        }
        Iterator<PolicyEventBean> it = policyEventList.iterator();
        while (it.hasNext()) {
            PolicyEventBean policyBean = it.next();
            List<OutputBean> outputList = policyBean.getOutputList();
            if (outputList == null) {
                // No outputs yet: the EVENT output below goes into a new list.
                outputList = new ArrayList<>();
                policyBean.setOutputList(outputList);
            }
            Iterator<OutputBean> iterator = outputList.iterator();
            OutputBean eventOutputBean = null;
            // Every EVENT output is removed; if several exist only the last one found is put back,
            // so duplicates collapse into one.
            while (iterator.hasNext()) {
                OutputBean outputBean = iterator.next();
                if (outputBean.getIoTType() == AIIoTTypeEnum.EVENT.intValue()) {
                    iterator.remove();
                    eventOutputBean = outputBean;
                }
            }
            if (eventOutputBean == null) {
                eventOutputBean = new OutputBean();
                eventOutputBean.setIoTType(AIIoTTypeEnum.EVENT.intValue());
                // A newly created output starts from fresh props, so only the one field set below
                // is stored in it.
                this.eventProp = new EventPropBean();
            } else {
                // eventProp is overwritten for each event, so after the loop it holds the last
                // event's props.
                this.eventProp = GsonUtils.fromJson(eventOutputBean.getParam(), EventPropBean.class);
            }
            if (this.eventProp != null) {
                if (Intrinsics.areEqual(fieldName, "pushFlag")) {
                    EventPropBean pushProp = this.eventProp;
                    if (pushProp != null) {
                        pushProp.setPushFlag(fieldValue);
                    }
                } else {
                    EventPropBean intervalProp = this.eventProp;
                    if (intervalProp != null) {
                        intervalProp.setInterval(fieldValue);
                    }
                }
            }
            // If serializing fails the output keeps its previous param, or none if it is new, but
            // it is still added back below.
            try {
                eventOutputBean.setParam(GsonUtils.toJson(this.eventProp));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Re-adding after the removal moves the EVENT output to the end of its list.
            outputList.add(eventOutputBean);
        }
    }

    /**
     * Fetches the motion alarm policy for the current device, passing a null id when there is no
     * device, and reads display state from only the first policy event's first EVENT output.
     */
    private void loadPolicy() {
        DeviceManager manager = DeviceManager.getInstance();
        Device device = getDevice2();
        this.alarmPolicy = manager.getMotionAlarmPolicy(device != null ? device.getDeviceId() : null);
        AlarmPolicyBean alarmPolicyBean = this.alarmPolicy;
        // A missing policy throws here, before initViews updates any view.
        if (alarmPolicyBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alarmPolicyBean");
            alarmPolicyBean = null;
        }
        List<PolicyEventBean> policyEventList = alarmPolicyBean.getPolicyEventList();
        if (policyEventList != null && policyEventList.size() > 0) {
            PolicyEventBean policyBean = policyEventList.get(0);
            List<OutputBean> outputList = policyBean.getOutputList();
            if (outputList != null && !outputList.isEmpty()) {
                Iterator<OutputBean> it = outputList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    OutputBean outputBean = it.next();
                    if (outputBean.getIoTType() == AIIoTTypeEnum.EVENT.intValue()) {
                        this.eventProp = GsonUtils.fromJson(outputBean.getParam(), EventPropBean.class);
                        EventPropBean eventPropBean = this.eventProp;
                        if (eventPropBean != null) {
                            String systemPushFlag = eventPropBean != null ? eventPropBean.getSystemPushFlag() : null;
                            // systemPushFlag is a numeric string; a non-numeric value makes
                            // Integer.parseInt throw NumberFormatException.
                            this.pushType = systemPushFlag != null ? Integer.parseInt(systemPushFlag) : 0;
                            int seconds = 0;
                            Object compareTo = eventPropBean != null ? Integer.valueOf(eventPropBean.getInterval()) : null;
                            Integer numZero = 0;
                            // the stored interval is in seconds, the screen works in minutes
                            if (!Intrinsics.areEqual(compareTo, numZero)) {
                                EventPropBean eventPropBean2 = this.eventProp;
                                if (eventPropBean2 != null) {
                                    seconds = eventPropBean2.getInterval();
                                }
                                // Integer division drops partial minutes: 300 seconds gives 5, 90
                                // gives 1, and anything under 60 falls back to 1.
                                if (seconds / 60 != 0) {
                                    EventPropBean eventPropBean3 = this.eventProp;
                                    if (eventPropBean3 != null) {
                                        seconds = eventPropBean3.getInterval();
                                    }
                                    this.interval = seconds / 60;
                                } else {
                                    this.interval = 1;
                                }
                            } else {
                                this.interval = 1;
                            }
                        }
                        break;
                    }
                }
            }
            // Runs whenever there is at least one policy event, even if no EVENT output was found,
            // in which case pushType keeps its field default.
            this.pushEnabled = this.pushType != PushTypeEnum.CLOSE.intValue();
        }
    }

    /**
     * Sends the current alarmPolicy, including every edit already made through
     * updatePolicyEventValue, and handles the reply in onPolicySaved.
     */
    private static final void onSaveClicked(SettingNoticeActivity this$0, View view) {
        DeviceManager manager = DeviceManager.getInstance();
        String deviceId = null;
        Device device = this$0.getDevice2();
        if (device != null) {
            deviceId = device.getDeviceId();
        }
        AlarmPolicyBean alarmPolicyBean = this$0.alarmPolicy;
        if (alarmPolicyBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alarmPolicyBean");
            alarmPolicyBean = null;
        }
        manager.setAlarmPolicy(deviceId, alarmPolicyBean, (code, msg, data) -> {
            onPolicySaved(this$0, code, msg, data);
        });
    }

    /**
     * A non-zero code shows a toast and keeps the screen open. Otherwise, if no props were ever
     * loaded or edited, it returns defaults of 60 seconds and push flag 7.
     */
    private static final void onPolicySaved(SettingNoticeActivity this$0, int code, String msg, Object data) {
        if (code != 0) {
            ToastUtils.showDefaultToast(this$0, this$0.getString(StringResources.setting_save_failed));
            return;
        }
        if (this$0.eventProp == null) {
            this$0.eventProp = new EventPropBean();
            EventPropBean eventPropBean = this$0.eventProp;
            Intrinsics.checkNotNull(eventPropBean);
            eventPropBean.setInterval(60);
            EventPropBean eventPropBean2 = this$0.eventProp;
            Intrinsics.checkNotNull(eventPropBean2);
            eventPropBean2.setPushFlag(7);
        }
        // The caller gets eventProp under the extra key NOTICE_BEAN with result code 0, the same
        // value as Activity.RESULT_CANCELED.
        this$0.setResult(0, new Intent().putExtra("NOTICE_BEAN", this$0.eventProp));
        this$0.finish();
    }

    /**
     * Push on stores flag 7 and push off stores 0, written into every policy event.
     */
    private static final void onPushSwitchChanged(SettingNoticeActivity this$0, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(compoundButton, "compoundButton");
        View view = this$0.getBinding().nilNoticeInterval;
        if (view != null) {
            // The interval row is shown only while push is
            // on.
            view.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
        this$0.pushEnabled = isChecked;
        this$0.updatePolicyEventValue("pushFlag", isChecked ? 7 : 0);
    }

    /**
     * Opens the interval picker; its answer arrives in onActivityResult under request code 23.
     */
    private static final void onIntervalClicked(SettingNoticeActivity this$0, View view) {
        this$0.openSensitivityPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as when the picker closes without a result, leaves everything
        // unchanged; resultCode itself is never checked.
        if (data == null) {
            return;
        }
        if (requestCode == 23) {
            // A missing extra falls back to index 0, the first option.
            this.sensitivityIndex = data.getIntExtra("DEVICE_SENSITIVITY", 0);
            NewConfigItemLayout nilNoticeInterval = getBinding().nilNoticeInterval;
            if (nilNoticeInterval != null) {
                StringCompanionObject stringFormatter = StringCompanionObject.INSTANCE;
                String format = getString(StringResources.setting_alarm_notifications_min);
                Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
                Object[] args = new Object[1];
                String[] intervalOptions = this.intervalOptions;
                args[0] = intervalOptions != null ? intervalOptions[this.sensitivityIndex] : null;
                String formattedString = String.format(format, Arrays.copyOf(args, 1));
                Intrinsics.checkNotNullExpressionValue(formattedString, "format(...)");
                nilNoticeInterval.setTvValue(formattedString);
            }
            Integer minutes = null;
            String[] intervalOptions = this.intervalOptions;
            if (intervalOptions != null) {
                String option = intervalOptions[this.sensitivityIndex];
                if (option != null) {
                    // The option string is the minute count; for example "5" becomes 5 and is
                    // stored below as 300 seconds.
                    minutes = Integer.parseInt(option);
                }
            }
            // Throws if intervalOptions or the chosen option is null, so the policy is never
            // written without a parsed value.
            Intrinsics.checkNotNull(minutes);
            updatePolicyEventValue("interval", minutes.intValue() * 60);
        }
    }

    public final void openSensitivityPage() {
        // Request code 23 must match the value tested in onActivityResult, which reads the chosen
        // index back from DEVICE_SENSITIVITY.
        startActivityForResult(new Intent(this, SensitivityActivity.class).putExtra("DEVICE_SENSITIVITY", this.sensitivityIndex).putExtra("DEVICE_BASE_TYPE", "notice"), 23);
    }

    @Override // com.lanviza.ishome.activity.BaseActivity
    public AlarmNoticeBinding createBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AlarmNoticeBinding alarmNoticeBindingInflate = AlarmNoticeBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(alarmNoticeBindingInflate, "inflate(...)");
        return alarmNoticeBindingInflate;
    }

    @Override // com.lanviza.ishome.activity.BaseActivity
    public void initViews() {
        // Read first, since the interval text built below indexes this array.
        this.intervalOptions = getResources().getStringArray(AttrRes.alarm_notice_interval);
        setTitle2(getString(StringResources.setting_notice));
        setRightTextAndListener(getString(StringResources.btn_save), (view) -> {
            onSaveClicked(this, view);
        });
        NewConfigItemLayout newConfigItemLayout = getBinding().nilNotice;
        if (newConfigItemLayout != null) {
            // The listener is attached before the initial state is set. Whether that call
            // also writes pushFlag into the policy depends on whether NewConfigItemLayout fires
            // the listener for it.
            newConfigItemLayout.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onPushSwitchChanged(this, buttonView, isChecked);
            });
        }
        // Runs after the listener is attached and before updateChecked, so the switch is set from
        // the stored push state.
        loadPolicy();
        NewConfigItemLayout newConfigItemLayout2 = getBinding().nilNotice;
        if (newConfigItemLayout2 != null) {
            newConfigItemLayout2.updateChecked(this.pushEnabled, true);
        }
        int minutes = this.interval;
        // Maps the stored minutes onto option indices 0 to 3; any other value, such as 15, shows
        // the first option.
        if (minutes == 1) {
            this.sensitivityIndex = 0;
        } else if (minutes == 5) {
            this.sensitivityIndex = 1;
        } else if (minutes == 10) {
            this.sensitivityIndex = 2;
        } else if (minutes == 30) {
            this.sensitivityIndex = 3;
        } else {
            this.sensitivityIndex = 0;
        }
        NewConfigItemLayout nilNoticeInterval = getBinding().nilNoticeInterval;
        if (nilNoticeInterval != null) {
            StringCompanionObject stringFormatter = StringCompanionObject.INSTANCE;
            String format = getString(StringResources.setting_alarm_notifications_min);
            Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
            Object[] args = new Object[1];
            String[] intervalOptions = this.intervalOptions;
            args[0] = intervalOptions != null ? intervalOptions[this.sensitivityIndex] : null;
            String formattedString = String.format(format, Arrays.copyOf(args, 1));
            Intrinsics.checkNotNullExpressionValue(formattedString, "format(...)");
            nilNoticeInterval.setTvValue(formattedString);
        }
    }

    @Override // com.lanviza.ishome.activity.BaseActivity
    public void initData2() {
        getBinding().nilNoticeInterval.setOnClickListener((view) -> {
            onIntervalClicked(this, view);
        });
    }
}
