/*
 * Edits a device's time settings: the auto-sync flag, a manually set date and time, and a time
 * zone area. The screen loads them into a ZoneBean through DeviceManager and writes them back with
 * setZoneAndTime. The single `zone` field is the shared state. The load callback fills it, the
 * date, time, auto-sync and area handlers modify it, and saveZone sends it. The date and time are
 * kept in one string whose date and time parts are separated by a space, and the pickers split
 * that string to preset themselves. Area selection goes through a confirmation dialog and then
 * TimeZoneActivity, whose result comes back in onActivityResult under request code 16.
 */
package com.lanviza.ishome.activity.setting;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TimePicker;

import app.device.ResultCallback;
import app.binding.ActivitySettingZoneBinding;
import app.res.ColorRes;
import app.res.StringResources;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.activity.adddevice.TimeZoneActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.bean.ZoneAreaBean;
import com.lanviza.ishome.bean.ZoneBean;
import com.lanviza.ishome.util.AppUtils;
import com.lanviza.ishome.util.DateUtils2;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.ResourceUtils;
import com.lanviza.ishome.util.ToastUtils;
import com.lanviza.ishome.view.LoadingDialogHelper;
import com.lanviza.ishome.view.NewConfigItemLayout;
import com.lanviza.ishome.view.dialog.TipDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * 时区设置界面 功能：允许用户同步时间或手动设置时区，修改后保存
 */
public final class SettingZoneActivity extends BaseActivity<ActivitySettingZoneBinding> {
   /**
    * Stays null until loading succeeds or openTimeZonePicker or onDateSet creates a default. While
    * it is null, saveZone sends nothing and the time picker's result is ignored.
    */
   private ZoneBean zone;

   /**
    * Devices that can be woken from sleep get a loading banner and a wake call, and the save runs
    * from the wake callback. Other devices save at once.
    */
   private static final void onSaveClick( SettingZoneActivity activity, View view) {
      if (DeviceManager.getInstance().canAwakeSleepingDevice(activity, activity.getDevice2() != null ? activity.getDevice2().getDeviceId() : null)) {
         LoadingDialogHelper loadingHelper = activity.getMessageBanner();
         if (loadingHelper != null) {
            loadingHelper.showLoadingText(activity.getString(StringResources.loading));
         }

         // Wake the device first, then save
         DeviceManager.getInstance().awakeLowPowerDevice(activity.getDevice2() != null ? activity.getDevice2().getDeviceId() : null, (code, msg, data) -> onSyncDone(activity, code, msg, data));
      } else {
         activity.saveZone();
      }

   }

   /**
    * The wake result code is not checked, so the save is attempted even when waking failed.
    */
   private static final void onSyncDone(SettingZoneActivity activity, int code, String msg, Object data) {
      LoadingDialogHelper loadingHelper = activity.getMessageBanner();
      if (loadingHelper != null) {
         loadingHelper.dismissLoading();
      }

      activity.saveZone();
   }

   /**
    * Runs from the dialog's confirm button: it opens the area picker and then closes the dialog.
    */
   private static final void onZoneConfirm(SettingZoneActivity activity, TipDialog dialog, View view) {
      activity.openTimeZonePicker();
      dialog.dismiss();
   }
   private static final void dismissDialog(TipDialog dialog, View view) {
      dialog.dismiss();
   }

   private static final void onZoneClick(SettingZoneActivity activity,View view){
      activity.showChangeZoneDialog();
   }

   private static final void onDateClick(SettingZoneActivity activity,View view){
      activity.showDatePicker();
   }

   private static final void onTimeClick(SettingZoneActivity activity,View view){
      activity.showTimePicker();
   }

   /**
    * Sends the auto-sync flag, the full date-time string and the area, with a fixed 0 argument. On
    * success the screen shows a toast and closes. On failure it only shows a toast, so the user
    * can edit and save again.
    */
   private final void saveZone() {
      if (this.zone != null) {
         DeviceManager deviceManager = DeviceManager.getInstance();
         Device device = this.getDevice2();
         String deviceId = device != null ? device.getDeviceId() : null;
         ZoneBean current = this.zone;
         boolean autoSync = current.isAutoSync();
         current = this.zone;
         String time = current.getTime();
         current = this.zone;
         deviceManager.setZoneAndTime(deviceId, autoSync, time, current.getDstArea(), 0, new ResultCallback() {
            @Override
            public void onResult(int code, String msg, Object obj) {
               if (code == 0) {
                  ToastUtils.showDefaultToast(SettingZoneActivity.this, SettingZoneActivity.this.getString(StringResources.setting_save_suc));
                  SettingZoneActivity.this.finish();
               } else {
                  ToastUtils.showDefaultToast(SettingZoneActivity.this, SettingZoneActivity.this.getString(StringResources.setting_save_failed));
               }

            }
         });
      }

   }

   /**
    * Makes sure the picker always gets a preset area. A missing bean is created with area
    * "Asia/Shanghai", auto-sync off and an empty time, and an existing bean with an empty area
    * gets the same area.
    */
   private final void openTimeZonePicker() {
      if (this.zone == null) {
         this.zone = new ZoneBean(false, "", 0, "Asia/Shanghai", "");
      } else {
         CharSequence dstArea = this.zone != null ? this.zone.getDstArea() : null;
         boolean areaEmpty;
         if (dstArea == null || dstArea.length() == 0) {
            areaEmpty = true;
         } else {
            areaEmpty = false;
         }

         if (areaEmpty) {
            ZoneBean current = this.zone;
            if (current != null) {
               current.setDstArea("Asia/Shanghai");
            }
         }
      }

      Intent intent = new Intent(this, TimeZoneActivity.class);
      ZoneBean current = this.zone;
      // Request code 16 is the code onActivityResult checks before applying the returned area.
      this.startActivityForResult(intent.putExtra("DEFALUT_AREA", current != null ? current.getDstArea() : null), 16);
   }

   /**
    * DatePickerDialog reports a 0-based month, so it is incremented and zero-padded. For example,
    * month 0 and day 5 become "-01-05". The time after the first space is kept, and when there is
    * none the current clock time in "HH:mm:ss" is used.
    */
   private static final void onDateSet(SettingZoneActivity activity, DatePicker picker, int year, int month, int day) {
      if (activity.zone == null) {
         // A bean created here takes its area from a string resource, unlike openTimeZonePicker,
         // which uses a fixed area id.
         activity.zone = new ZoneBean(false, "", 0, activity.getString(StringResources.add_device_suc_zone_default), "");
      }

      ZoneBean current = activity.zone;
      String currentTime = current != null ? current.getTime() : null;
      List<String> date = currentTime != null ? StringsKt.split(currentTime, new String[]{" "}, false, 0) : null;
      current = activity.zone;
      if (current != null) {
         Object timePart = date != null && date.size() > 1 ? date.get(1) : null;
         if (timePart == null) {
            timePart = DateUtils2.formatCurrentTime("HH:mm:ss");
         }
         current.setTime(year + "-" + String.format("%02d", Arrays.copyOf(new Object[]{month + 1}, 1)) + "-" + String.format("%02d", Arrays.copyOf(new Object[]{day}, 1)) + " " + timePart);
      }

      NewConfigItemLayout asynDate = activity.getBinding().asynDate;
      if (asynDate != null) {
         // The date row shows only the date half of the string.
         asynDate.setTvValue(year + "-" + String.format("%02d", Arrays.copyOf(new Object[]{month + 1}, 1)) + "-" + String.format("%02d", Arrays.copyOf(new Object[]{day}, 1)));
      }

   }

   /**
    * Replaces the time half with the picked hour and minute and seconds fixed at 00. For example,
    * hour 7 and minute 5 give "07:05:00". The date half is kept, and it becomes a single space
    * when the stored time is null.
    */
   private static final void onTimeSet(SettingZoneActivity activity, TimePicker picker, int hour, int minute) {
      if (activity.zone != null) {
         if (activity.zone == null) {
            activity.zone = new ZoneBean(false, "", 0, ResourceUtils.getStringOrEmpty(StringResources.add_device_suc_zone_default), "");
         }

         ZoneBean current = activity.zone;
         String currentTime = current != null ? current.getTime() : null;
         List<String> date = currentTime != null ? StringsKt.split(currentTime, new String[]{" "}, false, 0) : null;
         current = activity.zone;
         if (current != null) {
            String datePart = date != null ? date.get(0) : null;
            if (datePart == null) {
               datePart = " ";
            }
            current.setTime(datePart + ' ' + String.format("%02d", Arrays.copyOf(new Object[]{hour}, 1)) + ':' + String.format("%02d", Arrays.copyOf(new Object[]{minute}, 1)) + ":00");
         }

         NewConfigItemLayout timeItem = activity.getBinding().time;
         if (timeItem != null) {
            timeItem.setTvValue(String.format("%02d", Arrays.copyOf(new Object[]{hour}, 1)) + ":" + String.format("%02d", Arrays.copyOf(new Object[]{minute}, 1)) + ":00");
         }

      }
   }

   /**
    * Presets the dialog from the stored date. The date half is split on "-" and expected to hold
    * year, month and day, with the month 1-based. An empty or missing time leaves year at 0.
    */
   public final void showDatePicker() {
      int year = 0;
      int month = 0;
      int day = 0;
      List<String> date = null;
      if (this.zone != null) {
         ZoneBean current = this.zone;
         CharSequence currentTime = current != null ? current.getTime() : null;
         boolean timeEmpty;
         if (currentTime == null || currentTime.length() == 0) {
            timeEmpty = true;
         } else {
            timeEmpty = false;
         }

         if (!timeEmpty) {
            current = this.zone;
            if (current != null) {
               String time = current.getTime();
               List<String> parts = time != null ? StringsKt.split(time, new String[]{" "}, false, 0) : null;
               String datePart = parts != null ? parts.get(0) : null;
               date = datePart != null ? StringsKt.split(datePart, new String[]{"-"}, false, 0) : null;
            }

            if (date != null && !date.isEmpty()) {
               year = Integer.parseInt(date.get(0));
               month = Integer.parseInt(date.get(1));
               day = Integer.parseInt(date.get(2));
            }
         }
      }

      // A year of 0 means nothing was parsed. Calendar fields 1, 2 and 5 are YEAR, MONTH (0-based,
      // hence the +1 to match the parsed month) and DAY_OF_MONTH.
      if (year == 0) {
         Calendar calendar = Calendar.getInstance();
         year = calendar.get(1);
         month = calendar.get(2) + 1;
         day = calendar.get(5);
      }

      // month is kept 1-based here, the dialog expects 0-based
      SettingZoneActivity activity = this;
      // The selection comes back through onDateSet, which stores it in the bean and in the date
      // row.
      DatePickerDialog picker = new DatePickerDialog(this, 3, (datePicker, pickedYear, pickedMonth, pickedDay) -> onDateSet(activity, datePicker, pickedYear, pickedMonth, pickedDay), year, month - 1, day);
      picker.show();
   }

   /**
    * Starts the hour at -1 rather than 0 because midnight is a valid stored hour. The time half
    * after the space is split on ":" and the first two parts are read.
    */
   public final void showTimePicker() {
      int hour = -1;
      int minute = 0;
      List<String> time = null;
      if (this.zone != null) {
         ZoneBean current = this.zone;
         CharSequence currentTime = current != null ? current.getTime() : null;
         boolean timeEmpty;
         if (currentTime == null || currentTime.length() == 0) {
            timeEmpty = true;
         } else {
            timeEmpty = false;
         }

         if (!timeEmpty) {
            current = this.zone;
            if (current != null) {
               String fullTime = current.getTime();
               List<String> parts = fullTime != null ? StringsKt.split(fullTime, new String[]{" "}, false, 0) : null;
               String timePart = parts != null ? parts.get(1) : null;
               time = timePart != null ? StringsKt.split(timePart, new String[]{":"}, false, 0) : null;
            }

            if (time != null && !time.isEmpty()) {
               hour = Integer.parseInt(time.get(0));
               minute = Integer.parseInt(time.get(1));
            }
         }
      }

      // When no hour was stored, the current clock time is used. Fields 11 and 12 are HOUR_OF_DAY and
      // MINUTE.
      if (hour < 0) {
         Calendar calendar = Calendar.getInstance();
         hour = calendar.get(11);
         minute = calendar.get(12);
      }

      SettingZoneActivity activity = this;
      (new TimePickerDialog(this, 3, (timePicker, pickedHour, pickedMinute) -> onTimeSet(activity, timePicker, pickedHour, pickedMinute), hour, minute, true)).show();
   }


   /**
    * Shows a loading banner and fetches the settings; the callback always removes the banner. On
    * code 0 it stores the bean, fills an empty time with the current date-time, and sets the
    * switch and the date, time and area rows from it. Any other code leaves `zone` and the rows
    * unchanged.
    */
   private final void loadZone() {
      LoadingDialogHelper loadingHelper = this.getMessageBanner();
      if (loadingHelper != null) {
         loadingHelper.showLoadingRes(StringResources.loading);
      }

      DeviceManager.getInstance().getZoneAndTime(this.getDevice2() != null ? this.getDevice2().getDeviceId() : null,(code, msg,obj) -> {
         LoadingDialogHelper helper = getMessageBanner();
         if (helper != null) {
            helper.dismissLoading();
         }

         if (code == 0) {
            zone = (ZoneBean)obj;
            if (zone != null) {
               if (TextUtils.isEmpty(zone.getTime())) {
                  ZoneBean current = zone;
                  if (current != null) {
                     current.setTime(DateUtils2.getCurrentDateTime());
                  }
               }

               ZoneBean current = zone;
               if (current != null) {
                  boolean autoSync = current.isAutoSync();
                  NewConfigItemLayout asynTime = getBinding().asynTime;
                  asynTime.updateChecked(autoSync, true);
               }

               NewConfigItemLayout item = getBinding().asynDate;
               if (item != null) {
                  current = zone;
                  String datePart = "";
                  if (current != null) {
                     String time = current.getTime();
                     if (time != null) {
                        // Index 0 of the space split is the date half; index 1 is read below as
                        // the time half.
                        List<String> date = StringsKt.split(time, new String[]{" "}, false, 0);
                        if (date != null && date.get(0) != null) {
                           datePart = date.get(0);
                        }
                     }
                  }

                  item.setTvValue(datePart);
               }

               item = getBinding().time;
               if (item != null) {
                  current = zone;
                  String timePart = "";
                  if (current != null) {
                     String time = current.getTime();
                     if (time != null) {
                        List<String> date = StringsKt.split(time, new String[]{" "}, false, 0);
                        if (date != null && date.get(1) != null) {
                           timePart = date.get(1);
                        }
                     }
                  }

                  item.setTvValue(timePart);
               }

               current = zone;
               String dstArea = current != null ? current.getDstArea() : null;
               // With no stored area, the row shows the default zone label and the bean gets
               // "Asia/Shanghai", so the picker and the save both have an area to use.
               if (TextUtils.isEmpty(dstArea)) {
                  item = getBinding().zone;
                  if (item != null) {
                     item.setTvValue(getString(StringResources.add_device_suc_zone_default));
                  }

                  current = zone;
                  if (current != null) {
                     current.setDstArea("Asia/Shanghai");
                  }
               } else {
                  // Show the display name of the stored area
                  Iterator<ZoneAreaBean> its = AppUtils.getAreaDatas(this).iterator();
                  while (its.hasNext()) {
                     ZoneAreaBean bean = its.next();
                     // The first entry whose area id equals the stored one supplies the display
                     // name. If none matches, the zone row keeps its current text.
                     if (bean.getArea().equals(zone != null ? zone.getDstArea() : null)) {
                        NewConfigItemLayout zoneItem = getBinding().zone;
                        if (zoneItem != null) {
                           zoneItem.setTvValue(bean.getName());
                        }
                        break;
                     }
                  }
               }
            }
         }

      });
   }

   /**
    * Asks for confirmation before changing the zone. Cancel only dismisses the dialog, and OK
    * opens the area picker through onZoneConfirm.
    */
   public final void showChangeZoneDialog() {
      TipDialog tipDialog = new TipDialog(this);
      tipDialog.setTitleText(this.getString(StringResources.btn_tips));
      tipDialog.setButtonTexts(this.getString(StringResources.btn_cancel), this.getString(StringResources.btn_ok));
      tipDialog.setConfirmTextColor(this.getResources().getColor(ColorRes.main_color));
      tipDialog.setCancelTextColor(this.getResources().getColor(ColorRes.main_color));

      tipDialog.showConfirmDialog(
            this.getString(StringResources.setting_change_zone),
            it -> dismissDialog(tipDialog, it),
            it -> onZoneConfirm(this,tipDialog,it));
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Results without an Intent are ignored. resultCode is not checked, so any Intent that is
      // returned gets applied.
      if (data == null) {
         return;
      }

      // The picker returns the area id under "DEFALUT_AREA", which is stored in the bean, and a
      // display name under "DEFALUT_ZONE", which is only shown in the row. The result is dropped
      // when no bean exists yet.
      if (requestCode == 16) {
         if (this.zone != null) {
            String area = data.getStringExtra("DEFALUT_AREA");
            String zoneName = data.getStringExtra("DEFALUT_ZONE");
            NewConfigItemLayout zoneItem = this.getBinding().zone;
            if (zoneItem != null) {
               zoneItem.setTvValue(zoneName);
            }

            ZoneBean current = this.zone;
            if (current != null) {
               current.setDstArea(area);
            }
         }
      }
   }

   @Override
   public void initViews() {
      // Registers the auto-sync listener, starts loading the settings and wires the save button
      // that leads to onSaveClick.
      this.setTitle2(this.getString(StringResources.other_setting_devicezone));
      NewConfigItemLayout asynTime = this.getBinding().asynTime;
      if (asynTime != null) {
         asynTime.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoSyncChanged(this, buttonView, isChecked));
      }
      
      this.loadZone();
      SettingZoneActivity activity = this;
      this.setRightTextAndListener(this.getString(StringResources.btn_save), (view) -> onSaveClick(activity,view));
   }

   @Override
   public ActivitySettingZoneBinding createBinding(LayoutInflater inflater) {
      return ActivitySettingZoneBinding.inflate(inflater);
   }

   /**
    * Auto sync shows the zone row and hides the manual date and time rows; turning it off reverses
    * that. The flag is also written into zone so that save
    * sends it.
    */
   private static final void onAutoSyncChanged(SettingZoneActivity activity,CompoundButton buttonView, boolean isChecked) {
      View zone = activity.getBinding().zone;
      if (zone != null) {
         zone.setVisibility(isChecked ? View.VISIBLE : View.GONE);
      }

      View asynDate = activity.getBinding().asynDate;
      if (asynDate != null) {
         asynDate.setVisibility(isChecked ? View.GONE : View.VISIBLE);
      }

      View time = activity.getBinding().time;
      if (time != null) {
         time.setVisibility(isChecked ? View.GONE : View.VISIBLE);
      }

      ZoneBean current = activity.zone;
      if (current != null) {
         current.setAutoSync(isChecked);
      }

   }
   /**
    * Binds the row clicks. The zone row goes through the confirmation dialog first, while the date
    * and time rows open their pickers directly.
    */
   @Override
   public void initData2() {
      SettingZoneActivity activity = this;
      this.getBinding().zone.setOnClickListener(view -> onZoneClick(activity,view));
      this.getBinding().asynDate.setOnClickListener(view -> onDateClick(activity,view));
      this.getBinding().time.setOnClickListener(view -> onTimeClick(activity,view));
  }
}
