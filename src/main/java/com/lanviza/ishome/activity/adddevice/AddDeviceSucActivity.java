/*
 * Runs the screen shown after a device is added, where the user names the device and picks a time
 * zone before settings are pushed to it. Submitting calls connectDevice, which wakes a sleeping
 * low-power device when possible and then starts checkDeviceReady. checkDeviceReady polls the
 * device status once per second through the shared handler, counting attempts in retryCount. When
 * the device is usable, it is renamed, its motion alarm policy and zone settings are sent, and the
 * screen closes. If it never becomes usable, the screen closes without renaming it.
 */
package com.lanviza.ishome.activity.adddevice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.lanviza.ishome.MyApp;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.bean.ZoneBean;
import com.lanviza.ishome.util.ActivityStack;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.StringUtils;

import app.binding.AddDeviceSucBinding;

import app.res.StringResources;

import org.greenrobot.eventbus.EventBus;

import event.EventMessage;

import kotlin.jvm.internal.Intrinsics;

public final class AddDeviceSucActivity extends BaseActivity<AddDeviceSucBinding> {

    // 传入进来的标识符
    private String bindDeviceId;

    /**
     * Carries both the one-second status retries and the delayed finish, and onDestroy clears all
     * of its pending callbacks.
     */
    private final Handler handler;

    /**
     * Counts status checks across every submit and is never reset, so later submits continue from
     * the earlier count.
     */
    private int retryCount;

    /**
     * Created in initViews with fixed defaults. onActivityResult replaces only its DST area, and
     * syncZoneSettings sends it once the device is ready.
     */
    private ZoneBean zoneBean;

    public AddDeviceSucActivity() {
        this.handler = new MessageHandler();
    }

    /*
     * 描述：提交按钮。
     */
    private static final void onSubmitClick(AddDeviceSucActivity this$0, View view) {
        this$0.submitName();
    }

    /*
     * 描述：时区按钮。
     */
    private static final void onTimeZoneClick(AddDeviceSucActivity this$0, View view) {
        this$0.openTimeZone();
    }

    /*
     * 描述：清空输入框。
     */
    private static final void onClearClick(AddDeviceSucActivity this$0, View view) {
        ((AddDeviceSucBinding) this$0.getBinding()).deviceName.setText("");
    }

    /*
     * 描述：唤醒设备到可控状态
     */
    public final void connectDevice(final Context context, final String deviceId, String deviceName) {
        Context appContext = MyApp.Companion.getInstance();
        // A wakeup is tried only when DeviceManager reports that the device is asleep and can be
        // woken; otherwise the status check runs at once. If the app instance is null, a null
        // context is passed.
        if (DeviceManager.getInstance().canAwakeSleepingDevice(appContext == null ? null : appContext.getApplicationContext(), deviceId)) {
            getMessageBanner().showLoadingText(getString(StringResources.msg_wakeup_device));
            // Whatever the wakeup reply says, onWakeupResult moves on to the status check.
            DeviceManager.getInstance().awakeLowPowerDevice(deviceId, (code, message, data) -> onWakeupResult(this, context, deviceId, deviceName, code, message, data));
        } else {
            checkDeviceReady(context, deviceId, deviceName);
        }
    }

    /**
     * Ignores code, message and data. It only hides the wakeup banner and starts polling.
     */
    private static final void onWakeupResult(AddDeviceSucActivity this$0, Context context, String deviceId, String deviceName, int code, String message, Object data) {
        this$0.getMessageBanner().dismissLoading();
        this$0.checkDeviceReady(context, deviceId, deviceName);
    }

    private final void syncZoneSettings() {
        if (zoneBean != null) {
            // Skipped while zoneBean is null. The reply is discarded through ignoreResult.
            DeviceManager.getInstance().setZoneAndTime(
                    bindDeviceId,
                    zoneBean.isAutoSync(),
                    zoneBean.getTime(),
                    zoneBean.getDstArea(),
                    0,
                    AddDeviceSucActivity::ignoreResult
            );
        }
    }

    private static void ignoreResult(int code, String message, Object data) {}

    // 设备可用前每秒重试一次，最多 10 次
    private final void checkDeviceReady(Context context, String deviceId, String deviceName) {
        // Each retry goes back through connectDevice, so a sleeping device gets a fresh wakeup
        // attempt before every check. For example, if the status never becomes usable, checks 1 to
        // 10 each schedule a retry one second later, and check 11 closes the screen at once.
        retryCount++;
        if (DeviceManager.getDeviceStatus(deviceId) == DeviceStatusEnum.CANUSE.intValue()) {
            // onDeviceReady runs from this reply whatever its code, so the later steps do not
            // depend on the rename succeeding.
            DeviceManager.getInstance().setDeviceName("", deviceId, deviceName, (code, message, data) -> onDeviceReady(this, deviceId, code, message, data));
        } else if (retryCount <= 10) {
            Handler mHandler = this.handler;
            Intrinsics.checkNotNull(mHandler);
            mHandler.postDelayed(() -> retryDeviceCheck(this, context, deviceId, deviceName), 1000L);
        }
        else {
            finishAfterDelay(0);
        }
    }

    /**
     * Sends the alarm policy first and then the zone settings. The screen closes one second later
     * without waiting for either reply.
     */
    private static final void onDeviceReady(AddDeviceSucActivity this$0, String deviceId, int code, String message, Object data) {
        this$0.applyEndTimePolicy(deviceId);
        this$0.syncZoneSettings();
        this$0.finishAfterDelay(1000);
    }

    private static final void retryDeviceCheck(AddDeviceSucActivity this$0, Context context, String deviceId, String deviceName) {
        this$0.connectDevice(context, deviceId, deviceName);
    }

    private final void applyEndTimePolicy(String deviceId) {
        // Only devices that canWakeDevice accepts get the policy change. The first entry of the
        // policy event list is edited, so that list must not be empty.
        if (DeviceManager.getInstance().canWakeDevice(this, deviceId)) {
            AlarmPolicyBean alarm = DeviceManager.getInstance().getMotionAlarmPolicy(deviceId);
            if (alarm != null) {
                ((PolicyEventBean) alarm.getPolicyEventList().get(0)).setEndTime(86400);
                DeviceManager.getInstance().setAlarmPolicy(deviceId, alarm, (code, message, data) -> onPolicyUpdated(code, message, data));
            }
        }
    }

    private static final void onPolicyUpdated(int code, String message, Object data) {}

    /**
     * The delay is in milliseconds: 0 on the retry-exhausted path and 1000 after the device is
     * ready.
     */
    private final void finishAfterDelay(int delay) {
        if (handler != null) {
            handler.postDelayed(() -> finishAndGoHome(this), delay);
        }
    }

    /**
     * Hides the loading banner and finishes this screen. It then posts EventMessage code 4 on the
     * default EventBus and finishes every stacked activity except MainActivity.
     */
    private static final void finishAndGoHome(AddDeviceSucActivity this$0) {
        this$0.getMessageBanner().dismissLoading();
        this$0.finish();
        EventBus.getDefault().post(new EventMessage(4, ""));
        ActivityStack.getInstance().finishOthers(MainActivity.class);
    }

    /*
     * 描述：打开时区选择。
     */
    public final void openTimeZone() {
        // Request code 16 links this call to onActivityResult. The current area is passed under
        // "DEFALUT_AREA" as the starting selection.
        startActivityForResult(new Intent(this, TimeZoneActivity.class).putExtra("DEFALUT_AREA", this.zoneBean.getDstArea()), 16);
    }

    /*
     * 描述：选择时区的返回结果。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent, both the label and zoneBean stay as they were. The label shows
        // the "DEFALUT_ZONE" extra, while zoneBean stores the "DEFALUT_AREA" extra.
        if (requestCode == 16) {
            if (data == null) {
                return;
            }
            String area = data.getStringExtra("DEFALUT_AREA");
            String dst = data.getStringExtra("DEFALUT_ZONE");
            TextView textView = getBinding().tvZoneName;
            if (textView != null) {
                textView.setText(dst);
            }
            ZoneBean zone = this.zoneBean;
            Intrinsics.checkNotNull(zone);
            zone.setDstArea(area);
        }
    }

    /*
     * 描述：submit.
     */
    public final void submitName() {
        if (StringUtils.isInvalid(getBinding().deviceName.getText().toString())) {
            return;
        }
        // This banner is cleared either by onWakeupResult or by finishAndGoHome.
        getMessageBanner().showLoadingText(getString(StringResources.getting));
        final String newName;
        // An empty field falls back to the device id as the name.
        if (getBinding().deviceName.getText().toString().length() == 0) {
            newName = this.bindDeviceId;
        } else {
            newName = getBinding().deviceName.getText().toString();
        }
        // The activity itself is the context, and the stored bound id is the target device.
        connectDevice(this, this.bindDeviceId, newName);
    }

    /*
     * 描述：初始化控件。
     */
    @Override
    public void initViews() {
        this.bindDeviceId = getIntent().getStringExtra("BIND_DEVICE_ID");
        setTitle2(getString(StringResources.add_scan_device_tip_9));
        this.zoneBean = new ZoneBean(true, "", 0, "Asia/Shanghai", "");
        View devname = getBinding().deviceName;
        Intrinsics.checkNotNull(devname);
        // Marks the underline and the name icon as selected while the field has focus.
        devname.setOnFocusChangeListener((v, b) -> onFocusChanged(this, v, b));
        TextView devnamefocus = getBinding().deviceName;
        Intrinsics.checkNotNull(devnamefocus);
        // The watcher only toggles the clear button; the other two callbacks just check their
        // arguments.
        devnamefocus.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "editable");
                ImageView imageView = ((AddDeviceSucBinding) AddDeviceSucActivity.this.getBinding()).ivClear;
                Intrinsics.checkNotNull(imageView);
                // The clear button shows only while there is text.
                imageView.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence,
                                          int start, int count, int after) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            }

            @Override
            public void onTextChanged(CharSequence charSequence,
                                      int start, int before, int count) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            }
        });
        TextView dname = getBinding().deviceName;
        Intrinsics.checkNotNull(dname);
        // The watcher is added before this text is set, so prefilling the device id also makes the
        // clear button visible.
        dname.setText(this.bindDeviceId);
    }

    private static final void onFocusChanged(AddDeviceSucActivity this$0, View view, boolean focus) {
        View nameLine = ((AddDeviceSucBinding) this$0.getBinding()).viewLineName;
        Intrinsics.checkNotNull(nameLine);
        nameLine.setSelected(focus);
        ImageView imageView = ((AddDeviceSucBinding) this$0.getBinding()).ivDeviceName;
        Intrinsics.checkNotNull(imageView);
        imageView.setSelected(focus);
    }

    /*
     * 描述：绑定点击事件。
     */
    @Override
    public void initData2() {
        // The submit button starts the whole wakeup, poll and rename sequence.
        getBinding().tvGotoMain.setOnClickListener(view -> onSubmitClick(this, view));
        getBinding().reSettingZone.setOnClickListener(view -> onTimeZoneClick(this, view));
        View clear = getBinding().ivClear;
        if (clear != null) {
            // The clear listener is attached only when the binding has this view.
            clear.setOnClickListener(v -> onClearClick(this, v));
        }
    }

    @Override
    public AddDeviceSucBinding createBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AddDeviceSucBinding inflate = AddDeviceSucBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public void onDestroy() {
        // Drops pending retries and the delayed finish, so none of them run against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
