/*
 * Binds the date, time and zone rows of the settings screen and sends a tap on each row to
 * settingDate, settingTime or settingZone. The View fields keep each tapped view for as long as
 * the binding exists.
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.NewConfigItemLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SettingZoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingZoneActivity target;

  private View viewSettingDate;

  private View viewSettingTime;

  private View viewSettingZone;

  public SettingZoneActivity_ViewBinding(final SettingZoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The sync-time row is stored without a click listener, so taps on it reach no method from
    // this binding.
    target.cilAsynTime = Utils.findRequiredViewAsType(source, R.id.cil_asyn_time, "field 'cilAsynTime'", NewConfigItemLayout.class);
    // The cil_asyn_date row is both the click target for settingDate and the cilData field.
    view = Utils.findRequiredView(source, R.id.cil_asyn_date, "method 'settingDate'");
    target.cilData = Utils.castView(view, R.id.cil_asyn_date, "field 'cilData'", NewConfigItemLayout.class);
    viewSettingDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingDate();
      }
    });
    // The cil_time row serves as both the settingTime click target and the cilTime field.
    view = Utils.findRequiredView(source, R.id.cil_time, "method 'settingTime'");
    target.cilTime = Utils.castView(view, R.id.cil_time, "field 'cilTime'", NewConfigItemLayout.class);
    viewSettingTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingTime();
      }
    });
    // The cil_zone row serves as both the settingZone click target and the cilZone field; all
    // three handlers share ButterKnife's debouncing, so only one tap per frame gets through.
    view = Utils.findRequiredView(source, R.id.cil_zone, "method 'settingZone'");
    target.cilZone = Utils.castView(view, R.id.cil_zone, "field 'cilZone'", NewConfigItemLayout.class);
    viewSettingZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingZone();
      }
    });
  }
}
