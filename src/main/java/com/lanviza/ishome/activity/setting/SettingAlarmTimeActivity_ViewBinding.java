/*
 * Binds the alarm time screen. The start, end and other-day text views and two side views are
 * looked up without failing when absent. The cil_date row and the alarm_start and alarm_end areas
 * are required, and their clicks call settingWeek(), startTime() and endTime().
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.NewConfigItemLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SettingAlarmTimeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingAlarmTimeActivity activity;

  private View weekView;

  private View startTimeView;

  private View endTimeView;

  public SettingAlarmTimeActivity_ViewBinding(final SettingAlarmTimeActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    // startTime and endTime here are TextView fields that show the times; the clickable areas are
    // the separate ids alarm_start and alarm_end, whose clicks call the activity methods of the
    // same names.
    target.startTime = Utils.findOptionalViewAsType(source, R.id.alarm_start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findOptionalViewAsType(source, R.id.alarm_end_time, "field 'endTime'", TextView.class);
    target.tvOther = Utils.findOptionalViewAsType(source, R.id.tv_other_day, "field 'tvOther'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cil_date, "method 'settingWeek'");
    target.cilWeek = Utils.castView(view, R.id.cil_date, "field 'cilWeek'", NewConfigItemLayout.class);
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.settingWeek();
      }
    });
    // leftView and rightView use plain findViewById, so no type check is made and each is null
    // when its id is absent.
    target.leftView = source.findViewById(R.id.view_left);
    target.rightView = source.findViewById(R.id.view_right);
    view = Utils.findRequiredView(source, R.id.alarm_start, "method 'startTime'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.startTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_end, "method 'endTime'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.endTime();
      }
    });
  }
}
