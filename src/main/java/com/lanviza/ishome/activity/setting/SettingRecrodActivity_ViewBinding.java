/*
 * Binds the record schedule screen, which holds two time ranges. Each range has a
 * NewConfigItemLayout row, a LinearLayout, start and end text views, two side views and two
 * clickable start and end areas. The display views come from optional or plain findViewById
 * lookups and may be null. The four clickable areas are required and call oneStartTime(),
 * oneEndTime(), twoStartTime() and twoEndTime().
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.NewConfigItemLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SettingRecrodActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingRecrodActivity activity;

  private View oneStartView;

  private View oneEndView;

  private View twoStartView;

  private View twoEndView;

  public SettingRecrodActivity_ViewBinding(final SettingRecrodActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    target.cilOne = Utils.findOptionalViewAsType(source, R.id.cil_time_one, "field 'cilOne'", NewConfigItemLayout.class);
    target.cilTwo = Utils.findOptionalViewAsType(source, R.id.cil_time_two, "field 'cilTwo'", NewConfigItemLayout.class);
    target.llOne = Utils.findOptionalViewAsType(source, R.id.ll_time_one, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findOptionalViewAsType(source, R.id.ll_time_two, "field 'llTwo'", LinearLayout.class);
    // Range one uses the ids with the _one suffix; range two uses the unsuffixed ids
    // alarm_start_time and alarm_end_time, the same ids the alarm time screen binds.
    target.tvOneStart = Utils.findOptionalViewAsType(source, R.id.alarm_start_time_one, "field 'tvOneStart'", TextView.class);
    target.tvOneEnd = Utils.findOptionalViewAsType(source, R.id.alarm_end_time_one, "field 'tvOneEnd'", TextView.class);
    target.tvTwoStart = Utils.findOptionalViewAsType(source, R.id.alarm_start_time, "field 'tvTwoStart'", TextView.class);
    target.tvTwoEnd = Utils.findOptionalViewAsType(source, R.id.alarm_end_time, "field 'tvTwoEnd'", TextView.class);
    // These four side views come from findViewById directly, so no type check is made and each is
    // null if its id is absent.
    target.tvOneLeft = source.findViewById(R.id.view_left_one);
    target.tvOneRight = source.findViewById(R.id.view_right_one);
    target.tvTwoLeft = source.findViewById(R.id.view_left);
    target.tvTwoRight = source.findViewById(R.id.view_right);
    view = Utils.findRequiredView(source, R.id.alarm_start_one, "method 'oneStartTime'");
    oneStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.oneStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_end_one, "method 'oneEndTime'");
    oneEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.oneEndTime();
      }
    });
    // The click area for range two is alarm_start, not alarm_start_one; swapping these ids would
    // send a tap on one range to the other range's handler.
    view = Utils.findRequiredView(source, R.id.alarm_start, "method 'twoStartTime'");
    twoStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.twoStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_end, "method 'twoEndTime'");
    twoEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.twoEndTime();
      }
    });
  }
}
