/*
 * Shows a single-choice list whose title and options depend on the DEVICE_BASE_TYPE extra, and
 * returns the chosen value in DEVICE_SENSITIVITY. Taps arrive through onIndexSelected, which
 * stores the index and mirrors it in the OptionAdapter. On save, alarm_time and iot_alarm_time
 * return the adapter's selected value. audio also sends an anti-flicker command to the device, and
 * other types return the stored index.
 */
package com.lanviza.ishome.activity.setting;

import kotlin.text.StringsKt;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.bean.RepAntiFlickerBean;
import com.lanviza.ishome.bean.RepFrequence;
import com.lanviza.ishome.bean.RspBaseAntiFlickerBean;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.util.ToastUtils;

import app.adapter.OnIndexSelectedListener;
import app.adapter.OptionAdapter;

import app.res.AttrRes;
import app.res.StringResources;

import app.binding.SensitivityBinding;

import kotlin.jvm.internal.Intrinsics;


public final class SensitivityActivity extends BaseActivity<SensitivityBinding> implements OnIndexSelectedListener {

    private String baseType;
    /**
     * Current index; starts from the DEVICE_SENSITIVITY extra, default 0, and is overwritten by
     * each tap.
     */
    private int sensitivity;
    private String[] options;
    private OptionAdapter adapter;

    @Override
    public SensitivityBinding createBinding(LayoutInflater inflater) {
        return SensitivityBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        sensitivity = getIntent().getIntExtra("DEVICE_SENSITIVITY", 0);
        baseType = getIntent().getStringExtra("DEVICE_BASE_TYPE");

        // With no base type, the DEVICE_TYPE flag chooses between the show_sensitive_low and
        // show_sensitive arrays. Each named type is compared case-sensitively; a type matching
        // none of them sets no title and leaves options null.
        if (TextUtils.isEmpty(baseType)) {
            boolean isHdRecordMode = getIntent().getBooleanExtra("DEVICE_TYPE", false);
            setTitle2(getString(StringResources.alarm_lmd));
            if (isHdRecordMode) {
                options = getResources().getStringArray(AttrRes.show_sensitive_low);
            } else {
                options = getResources().getStringArray(AttrRes.show_sensitive);
            }
        } else if (StringsKt.equals(baseType, "notice", false)) {
            setTitle2(getString(StringResources.setting_notice_interval));
            options = getResources().getStringArray(AttrRes.alarm_notice_interval);
        } else if (StringsKt.equals(baseType, "alarm_time", false)) {
            setTitle2(getString(StringResources.alarm_interal));
            options = getResources().getStringArray(AttrRes.week_day);
        } else if (StringsKt.equals(baseType, "audiosensitivity", false)) {
            setTitle2(getString(StringResources.setting_audio_set));
            options = getResources().getStringArray(AttrRes.show_sensitive);
        } else if (StringsKt.equals(baseType, "iot_alarm_time", false)) {
            setTitle2(getString(StringResources.add_iot_action_repeat));
            options = getResources().getStringArray(AttrRes.week_day);
            View tipText = getBinding().tipText;
            if (tipText != null) {
                tipText.setVisibility(View.VISIBLE);
            }
        } else if (StringsKt.equals(baseType, "iot_model", false)) {
            setTitle2(getString(StringResources.add_iot_action_model));
            options = getResources().getStringArray(AttrRes.iot_model);
        } else if (Intrinsics.areEqual(baseType, "loop")) {
            setTitle2(getString(StringResources.beer_loop));
            options = getResources().getStringArray(AttrRes.looper_time);
        } else if (Intrinsics.areEqual(baseType, "audio")) {
            setTitle2(getString(StringResources.setting_flash));
            options = getResources().getStringArray(AttrRes.flash_type);
        }

        // The adapter also receives the base type and the initial index as its starting value, and
        // this activity is its selection listener.
        adapter = new OptionAdapter(this, options, sensitivity, this, baseType);

        RecyclerView recyclerView = getBinding().contentList;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }

        setRightTextAndListener(getString(StringResources.btn_save), view -> onSaveClick(SensitivityActivity.this, view));
    }

    @Override
    public void initData2() {
    }

    /**
     * Every branch that closes the screen sets result code 0, the value of
     * Activity.RESULT_CANCELED, with the value carried in DEVICE_SENSITIVITY.
     */
    private static final void onSaveClick(SensitivityActivity activity, View view) {
        int sensitivityValue;

        if (StringsKt.equals(activity.baseType, "alarm_time", false)) {
            // For alarm_time a selected value of 0 is refused with a toast and the screen stays
            // open; the value comes from the adapter rather than the stored index, with 127 used
            // when there is no adapter.
            if (activity.adapter != null && activity.adapter.getSelectedValue() == 0) {
                ToastUtils.showDefaultToast(activity, activity.getString(StringResources.setting_alarm_notifications_date_tip));
            } else {
                activity.sensitivity = activity.adapter != null ? activity.adapter.getSelectedValue() : 127;
                if (activity.adapter != null) {
                    activity.adapter.getSelectedValue();
                }
                activity.setResult(0, new Intent().putExtra("DEVICE_SENSITIVITY", activity.sensitivity));
                activity.finish();
            }
        } else if (StringsKt.equals(activity.baseType, "iot_alarm_time", false)) {
            // iot_alarm_time returns the adapter's value the same way but accepts 0.
            activity.sensitivity = activity.adapter != null ? activity.adapter.getSelectedValue() : 127;
            if (activity.adapter != null) {
                activity.adapter.getSelectedValue();
            }
            activity.setResult(0, new Intent().putExtra("DEVICE_SENSITIVITY", activity.sensitivity));
            activity.finish();
        } else if (StringsKt.equals(activity.baseType, "audio", false)) {
            // Anti-flicker frequency in Hz; 0 turns it off
            int index = activity.sensitivity;
            // Example: index 1 sends 50, index 2 sends 60, and index 0 or any other sends 0; the
            // result still carries the index, not the frequency.
            if (index == 1) {
                sensitivityValue = 50;
            } else {
                sensitivityValue = index == 2 ? 60 : 0;
            }
            DeviceManager sdkHelper = DeviceManager.getInstance();
            Device device = activity.getDevice();
            // The frequency is wrapped in RepFrequence, RepAntiFlickerBean and
            // RspBaseAntiFlickerBean and sent as JSON; there is no callback, and the screen closes
            // right after sending.
            sdkHelper.sendCustomCommand(device != null ? device.getDeviceId() : null, JsonUtils.toJson(new RspBaseAntiFlickerBean(new RepAntiFlickerBean(new RepFrequence(sensitivityValue)))));
            Intent intent = new Intent().putExtra("DEVICE_SENSITIVITY", activity.sensitivity);
            activity.setResult(0, intent);
            activity.finish();
        } else {
            activity.setResult(0, new Intent().putExtra("DEVICE_SENSITIVITY", activity.sensitivity));
            activity.finish();
        }
    }

    /**
     * Called by the adapter on a tap; the position stored here is what the audio and default save
     * branches read.
     */
    @Override
    public void onIndexSelected(int position) {
        this.sensitivity = position;
        if (this.adapter != null) {
            this.adapter.setSelectedValue(position);
        }
    }
}
