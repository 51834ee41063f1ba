/*
 * Edits one IoT arm/disarm schedule entry (time, weekday repeat, arming mode, note and enable
 * switch) and saves it either to the device or as a cloud task. initViews reads the intent extras,
 * fills the form from the passed RspArmSchedule or from defaults, and registers cmdListener with
 * the SDK; onDestroy unregisters it. The weekday and mode pickers are SensitivityActivity screens
 * whose results come back through onActivityResult under request codes 32 and 37. On save,
 * historyType 0 builds an IotArmSchedule for saveDeviceSetting, whose reply arrives in
 * cmdListener, and any other value calls CloudApi.createTask, whose reply arrives in onResult.
 * Either reply closes the screen on success and only shows a toast on failure.
 */
package com.lanviza.ishome.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener;
import com.hm.HmSdk;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.iot.ArmScheduleBean;
import com.lanviza.ishome.bean.iot.BaseIotBean;
import com.lanviza.ishome.bean.iot.IotArmSchedule;
import com.lanviza.ishome.bean.iot.RspArmSchedule;
import com.lanviza.ishome.bean.iot.RspdevIOTInfoSet;
import com.lanviza.ishome.bean.iot.ScheduleData;
import com.lanviza.ishome.util.ClickThrottle;
import com.lanviza.ishome.util.DateUtils2;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.util.ToastUtils;
import com.lanviza.ishome.view.NewConfigItemLayout;
import com.lanviza.ishome.view.dialog.TimeDialog;
import com.lanviza.ishome.view.dialog.TipDialog;

import app.res.AttrRes;
import app.res.StringResources;

import app.binding.AddIotRecordBinding;

import app.network.CloudApi;
import app.network.ResponseCallback;

import com.lanviza.ishome.util.AppConstants;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.network.CmdMessage2;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * 添加IOT报警记录 / 编辑
 */
public final class AddIotRecordActivity extends BaseActivity<AddIotRecordBinding> implements ResponseCallback {
    /**
     * Weekday bit set: bit 0 is day 1 (the Monday text) through bit 6 for day 7 (the Sunday text).
     * 0 means no repeat and 127 means all seven days. It is filled from the picker result or from
     * the loaded schedule's week string.
     */
    private int weekMask;
    /**
     * Created on the first time tap and reused for later taps.
     */
    private TimeDialog timeDialog;
    //0:新增，其他值走云端任务
    private int historyType;
    //设备布撤防计划列表
    private ArrayList<RspArmSchedule> wireList;
    //记录
    private RspArmSchedule schedule;
    //布防模式
    private int sensitivity;
    /**
     * Arming-mode labels, indexed directly by sensitivity; they are loaded in initViews before any
     * row label is set.
     */
    private String[] sensitivityNames;

    /**
     * The SDK delivers the payload as Base64 text of a UTF-8 JSON string. Only replies starting
     * with the devIOTInfoSet prefix are handled; any other command is ignored here.
     */
    private IRecvCustomCmdListener cmdListener = (cmdName, byteValue) -> {

        byte[] decode = Base64.decode(byteValue, Base64.DEFAULT);
        String json = new String(decode, StandardCharsets.UTF_8);
        if(json.startsWith(AppConstants.IOT_devIOTInfoSet)){
            RspdevIOTInfoSet rspdevIOTInfoSet = (RspdevIOTInfoSet) JsonUtils.fromJson(json, RspdevIOTInfoSet.class);
            // Result 1 counts as accepted and closes the screen. A reply that does not parse, or
            // any other result, shows the failure toast and leaves the form open so the user can
            // retry.
            if(rspdevIOTInfoSet!=null && rspdevIOTInfoSet.getDevIOTInfoSet().getResult()==1){
                ToastUtils.showDefaultToast(AddIotRecordActivity.this,getString(StringResources.pwd_ok_2));
                finish();
            }else{
                ToastUtils.showDefaultToast(AddIotRecordActivity.this,getString(StringResources.pwd_ok_1));
            }

        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data, neither picker value nor its row is touched.
        if(data == null){
            return;
        }
        // Request 32 comes from openAlarmSensitivity. Its result, under the shared
        // DEVICE_SENSITIVITY key, is a weekday mask, and the repeat row is redrawn from it.
        if (requestCode==32){
            weekMask = data.getIntExtra("DEVICE_SENSITIVITY", 0);
            refreshWeekText();
        }
        // Request 37 comes from openModelSensitivity. The returned value is a mode index that both
        // gets saved and picks the row label.
        if (requestCode==37){
           sensitivity = data.getIntExtra("DEVICE_SENSITIVITY", 0);
            NewConfigItemLayout modelLayout = getBinding().nilModel;
            if(modelLayout != null) modelLayout.setTvValue(sensitivityNames != null ? sensitivityNames[sensitivity] : null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        HmSdk.Companion.getSdkInstance().unregisterRecvCustomCmdListener(cmdListener);
    }

    @Override
    public void onError() {

    }

    /**
     * Callback for the CloudApi created with this activity in the save handler. The message text
     * is parsed as BaseIotBean, and code 0 counts as success.
     */
    @Override
    public void onResult(String tag, CmdMessage2 ret) {
        Log.e("info","========" + ret);
        BaseIotBean baseIotBean = (BaseIotBean) JsonUtils.fromJson(String.valueOf(ret), BaseIotBean.class);
        if(baseIotBean != null && baseIotBean.getCode() == 0){
            ToastUtils.showDefaultToast(AddIotRecordActivity.this,getString(StringResources.pwd_ok_2));
            finish();
        }else{
            ToastUtils.showDefaultToast(AddIotRecordActivity.this,getString(StringResources.pwd_ok_1));
        }
    }

    @Override
    public void initViews() {
        // historyType 0 saves straight to the device and any other value saves through the cloud.
        // A missing IOT_BEAN extra means a new record, which also picks the add title over the
        // edit title.
        historyType = getIntent().getIntExtra("IOT_HISTORY_TYPE",0);
        wireList = getIntent().getParcelableArrayListExtra("WIRE_LIST");
        schedule = getIntent().getParcelableExtra("IOT_BEAN");
        if(schedule == null){
            setTitle2(getString(StringResources.add_iot_record));
        }else{
            setTitle2(getString(StringResources.edit_iot_record));
        }
        sensitivityNames = getResources().getStringArray(AttrRes.iot_model);

        // Builds the repeat list first, then sends the form by the path chosen by historyType.
        setRightTextAndListener(getString(StringResources.btn_save), v -> {
            String repeat = getWeekDaysCsv();
            // Nothing is sent when ClickThrottle reports a rapid click.
            if (!ClickThrottle.isRapidClick()){
                if (historyType==0){
                    int id = nextScheduleId();
                    boolean enable = getBinding().nilPush != null && getBinding().nilPush.isChecked();
                    String time = getBinding().nilTime != null ? getBinding().nilTime.getTvValue() : null;
                    // checkNotNull throws when the time row is absent, so the save stops before
                    // anything is sent; the note row is checked the same way below.
                    Intrinsics.checkNotNull(time);
                    String mark = getBinding().nilMark != null ? getBinding().nilMark.getTvValue() : null;
                    Intrinsics.checkNotNull(mark);
                    // Enable goes out as 1 or 0 from the switch, and repeat goes out as the comma
                    // list from getWeekDaysCsv.
                    ArmScheduleBean armScheduleBean = new ArmScheduleBean(
                            id,
                            enable ? 1:0,
                            sensitivity,
                            time,
                            repeat,
                            mark
                            ,0
                    );
                    ScheduleData scheduleData = new ScheduleData(armScheduleBean);
                    IotArmSchedule iotArmSchedule = new IotArmSchedule(scheduleData);
                    saveDeviceSetting(iotArmSchedule);
                } else {
                        String mark = getBinding().nilMark != null ? getBinding().nilMark.getTvValue() : null;
                        Intrinsics.checkNotNull(mark);
                        // The cloud path sends -1 as the id for a new record and the edited
                        // record's id otherwise, together with the current device id and the user
                        // id from DeviceManager.
                        new CloudApi(this).createTask(
                                getBinding().nilTime != null ? getBinding().nilTime.getTvValue() : null,
                                repeat,
                                mark,
                                getBinding().nilPush != null && getBinding().nilPush.isChecked() ? 1 : 0,
                                sensitivity,
                                schedule == null ? -1 : schedule.getId(),
                                getDevice2() != null ? getDevice2().getDeviceId() : null,
                                0,
                                DeviceManager.getInstance().getUserId()
                        );
                }
            }
        });
        // Paired with the unregister call in onDestroy.
        HmSdk.Companion.getSdkInstance().registerRecvCustomCmdListener(cmdListener);

        // New record: label of mode 0, time 00:00 and the no-repeat text, with weekMask left at 0.
        if(schedule == null){
            if (getBinding().nilModel!=null)getBinding().nilModel.setTvValue(sensitivityNames != null ? sensitivityNames[sensitivity] : null);
            if (getBinding().nilTime!=null)getBinding().nilTime.setTvValue(String.format("%02d",0)+":"+String.format("%02d",0));
            if (getBinding().nilRepeat!=null)getBinding().nilRepeat.setTvValue(getString(StringResources.iot_name_one));
        } else {
            // The stored time is read as hour:minute and each part is padded to two digits, e.g.
            // "7:5" shows as "07:05". Any other shape leaves the time row as inflated.
            String[] s = schedule.getTime().split(":");
            if(s!=null && 2==s.length){
                if (getBinding().nilTime!=null)getBinding().nilTime.setTvValue(String.format("%02d",Integer.parseInt(s[0]))+":"+String.format("%02d",Integer.parseInt(s[1])));
            }
            // The week string is turned into weekMask, so that the repeat row and a later save
            // work from the same bits.
            weekMask = DateUtils2.weekDaysToBitmask(schedule.getWeek());
            refreshWeekText();
            if (getBinding().nilMark!=null)getBinding().nilMark.setTvValue(schedule.getTips());
            if (getBinding().nilPush!=null)getBinding().nilPush.updateChecked(schedule != null && schedule.getEnable() == 1,false);
            // The stored arm_mode is used directly as the index into sensitivityNames.
            sensitivity = schedule.getArm_mode();
            if (getBinding().nilModel!=null)getBinding().nilModel.setTvValue(sensitivityNames != null ? sensitivityNames[sensitivity] : null);
        }
    }
    /**
     * 已有记录时复用其 id，否则取列表中最大 id 加一。
     */
    private int nextScheduleId() {
        if (schedule != null) {
            return schedule.getId();
        }
        // Starts at 0, so an empty or missing list gives id 1; e.g. list ids 2, 5 and 3 give 6.
        int maxId = 0;
        if (wireList != null) {
            for (RspArmSchedule r : wireList) {
                if (r.getId() > maxId) {
                    maxId = r.getId();
                }
            }
        }
        return maxId + 1;
    }

    @Override
    public void initData2() {
        // Each row opens its own editor; the chosen values come back through onActivityResult or
        // through the dialog listeners.
        getBinding().nilTime.setOnClickListener(v -> showTimePicker());
        getBinding().nilRepeat.setOnClickListener(v ->openAlarmSensitivity());
        getBinding().nilMark.setOnClickListener(v ->showActionMarkDialog());
        getBinding().nilModel.setOnClickListener(v ->openModelSensitivity());
    }

    @NonNull
    @Override
    public AddIotRecordBinding createBinding(@NonNull LayoutInflater inflater) {
        return AddIotRecordBinding.inflate(inflater);
    }

    /**
     * Turns weekMask into ascending day numbers, with bit n giving n+1; e.g. mask 5 (bits 0 and 2)
     * becomes "1,3". The trailing comma is cut, and mask 0 yields an empty string.
     */
    public final String getWeekDaysCsv() {
        String result = (( weekMask & 1) != 0 ? "1," : "")
                +(( weekMask & 2) != 0 ? "2," : "")
                +(( weekMask & 4) != 0 ? "3," : "")
                +(( weekMask & 8) != 0 ? "4," : "")
                +(( weekMask & 16) != 0 ? "5," : "")
                +(( weekMask & 32) != 0 ? "6," : "")
                +(( weekMask & 64) != 0 ? "7," : "");
        if (result.contains(",")) {
            result= result.substring(0,result.length()-1);
        }
        return result;
    }
    public final void showTimePicker() {

        if (timeDialog == null) {
            timeDialog = new TimeDialog(this);
        }
        // The picker starts from the loaded schedule's time, or from 00:00 for a new record, and
        // not from the time row's current text.
        String[] hhmm =schedule==null ? null : schedule.getTime().split(":");
        if(hhmm==null){
            timeDialog.setSelectedTime(0,0);
        } else {
            timeDialog.setSelectedTime(Integer.parseInt(hhmm[0]),Integer.parseInt(hhmm[1]));
        }


        // The chosen time only updates the row; it is sent on the next save.
        timeDialog.setSelectionListener((hour, minute) -> {
            if (getBinding().nilTime != null) {
                getBinding().nilTime.setTvValue(String.format("%02d", hour) + ":" + String.format("%02d", minute));
            }
        });
        timeDialog.showFromActivity(this);
    }

    public final void showActionMarkDialog() {
        // The dialog is kept in a Ref so that the cancel and confirm listeners reach the same
        // instance.
        Ref.ObjectRef ref = new Ref.ObjectRef();
        TipDialog tipDialog = new TipDialog(this);
        TipDialog dialog = tipDialog;
        ref.element = dialog;
        ((TipDialog) ref.element).setInputMaxLength(32);
        ((TipDialog) ref.element).showInputContent(getString(StringResources.add_iot_action_mark), getBinding().nilMark != null ? getBinding().nilMark.getTvValue() : null, getString(StringResources.add_iot_input), getString(StringResources.add_iot_desc));
        ((TipDialog) ref.element).setButtonTexts(getString(StringResources.btn_cancel), getString(StringResources.btn_ok));
        ((TipDialog) ref.element).setTitleText(getString(StringResources.add_iot_action_mark));
        ((TipDialog) ref.element).hideContentTip();

        ((TipDialog) ref.element).showConfirmDialog("", new DismissDialogListener(ref), new View.OnClickListener() {
            // Confirm copies the entered text, limited by setInputMaxLength(32), into the note row
            // and then closes the dialog.
            public void onClick(View it) {
               NewConfigItemLayout markLayout = getBinding().nilMark;
                if (markLayout != null) {
                    TipDialog current = (TipDialog) ref.element;
                    String u = current != null ? current.getInputText() : null;
                    markLayout.setTvValue(u);
                }
                ((TipDialog) ref.element).dismiss();
            }
        });
    }
    public final void openModelSensitivity() {
        // The current mode index goes out as the starting value; the choice returns as request 37.
        Intent intent = new Intent((Context)this, SensitivityActivity.class).putExtra("DEVICE_SENSITIVITY", sensitivity).putExtra("DEVICE_BASE_TYPE", "iot_model");
        startActivityForResult(intent, 37);
    }

    public final void openAlarmSensitivity() {
        // SensitivityActivity is reused with the weekday mask as the starting value; the new mask
        // returns as request 32.
        Intent intent = new Intent((Context)this, SensitivityActivity.class).putExtra("DEVICE_SENSITIVITY", weekMask).putExtra("DEVICE_BASE_TYPE", "iot_alarm_time");
        startActivityForResult(intent, 32);
    }
    /**
     * Mask 0 shows the no-repeat text and 127 or above shows the every-day text. Otherwise the day
     * names are joined in Monday-to-Sunday order; e.g. mask 3 gives the Monday text followed by
     * the Tuesday text.
     */
    private void refreshWeekText() {
        String result = (( weekMask & 1) != 0 ? getString(StringResources.setting_alarm_notifications_mon) : "")
                +(( weekMask & 2) != 0 ? getString(StringResources.setting_alarm_notifications_tue) : "")
                +(( weekMask & 4) != 0 ? getString(StringResources.setting_alarm_notifications_wed) : "")
                +(( weekMask & 8) != 0 ? getString(StringResources.setting_alarm_notifications_thu) : "")
                +(( weekMask & 16) != 0 ? getString(StringResources.setting_alarm_notifications_fri) : "")
                +(( weekMask & 32) != 0 ? getString(StringResources.setting_alarm_notifications_sat) : "")
                +(( weekMask & 64) != 0 ? getString(StringResources.setting_alarm_notifications_sun) : "");
        // The last character is cut only when the joined names contain a comma.
        if (result.contains(",")) {
            result= result.substring(0,result.length()-1);
        }
        if (0== weekMask ){
            if (getBinding().nilRepeat != null) {
                getBinding().nilRepeat.setTvValue(getString(StringResources.iot_name_one));
            }
        } else if (weekMask >= 127){
            if (getBinding().nilRepeat != null) {
                getBinding().nilRepeat.setTvValue(getString(StringResources.every_day));
            }
        } else {
            if (getBinding().nilRepeat != null) {
                getBinding().nilRepeat.setTvValue(result);
            }
        }
    }
}
