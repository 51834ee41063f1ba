/*
 * Binds the device settings hub: a title and subtitle, ten config rows that each call one
 * navigation method when tapped, a device-info area, a delete-device text and an optional red
 * marker. The base binding runs first, then every required lookup runs in order, so the first
 * missing id stops binding with an IllegalStateException. All twelve listeners are
 * DebouncingOnClickListener instances, which share one enabled flag, so a tap on any row blocks
 * taps on every other row until the main thread runs again. This stops two quick taps from calling
 * two methods at once.
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.NewConfigItemLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ZasdSetting_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields this binding writes and whose methods its listeners call.
   */
  private ZasdSetting target;

  /**
   * Each of the twelve View fields below keeps one view that this binding gave a click listener,
   * from the charge row through the delete text.
   */
  private View viewChargeManager;

  private View viewGotoCloud;

  private View viewGotoSdcard;

  private View viewGotoNotice;

  private View viewGotoRecord;

  private View viewGotoBasic;

  private View viewGotoAlarmSetting;

  private View viewGotoShare;

  private View viewGotoOtherSetting;

  private View viewGotoBatter;

  private View viewGotoDeviceInfo;

  private View viewDeleteDevice;

  public ZasdSetting_ViewBinding(final ZasdSetting target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tv_ttile and tv_sub_title are required TextViews stored as tvDeviceName and tvDeviceVersion,
    // and they get no listeners.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_ttile, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceVersion = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvDeviceVersion'", TextView.class);
    // nil_charge is the chargeManager click target and is stored under the field name cilFourView.
    view = Utils.findRequiredView(source, R.id.nil_charge, "method 'chargeManager'");
    target.cilFourView = Utils.castView(view, R.id.nil_charge, "field 'cilFourView'", NewConfigItemLayout.class);
    viewChargeManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chargeManager();
      }
    });
    // The cloud, sdcard, notice and record rows below follow the same pattern: one required lookup
    // gives both the field and the click target.
    view = Utils.findRequiredView(source, R.id.nil_cloud, "method 'gotoCloud'");
    target.cilCloud = Utils.castView(view, R.id.nil_cloud, "field 'cilCloud'", NewConfigItemLayout.class);
    viewGotoCloud = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoCloud();
      }
    });
    view = Utils.findRequiredView(source, R.id.nil_sdcard, "method 'gotoSdcard'");
    target.cilSdcard = Utils.castView(view, R.id.nil_sdcard, "field 'cilSdcard'", NewConfigItemLayout.class);
    viewGotoSdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoSdcard();
      }
    });
    view = Utils.findRequiredView(source, R.id.nil_notice, "method 'gotoNotice'");
    target.ncilNotice = Utils.castView(view, R.id.nil_notice, "field 'ncilNotice'", NewConfigItemLayout.class);
    viewGotoNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.nil_record, "method 'gotoRecord'");
    target.ncilRecord = Utils.castView(view, R.id.nil_record, "field 'ncilRecord'", NewConfigItemLayout.class);
    viewGotoRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoRecord();
      }
    });
    // view_red is looked up with plain findViewById, so tvRed is null in layouts that lack it, and
    // the activity has to check before use.
    target.tvRed = source.findViewById(R.id.view_red);
    // The basic, alarm-setting, share, other and batter rows each store their row and call the
    // matching goto method when tapped.
    view = Utils.findRequiredView(source, R.id.nil_basic, "method 'gotoBasic'");
    target.baseView = Utils.castView(view, R.id.nil_basic, "field 'baseView'", NewConfigItemLayout.class);
    viewGotoBasic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoBasic();
      }
    });
    view = Utils.findRequiredView(source, R.id.nil_alarm_setting, "method 'gotoAlarmSetting'");
    target.alarmSetting = Utils.castView(view, R.id.nil_alarm_setting, "field 'alarmSetting'", NewConfigItemLayout.class);
    viewGotoAlarmSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoAlarmSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.nil_share, "method 'gotoShare'");
    target.shareSetting = Utils.castView(view, R.id.nil_share, "field 'shareSetting'", NewConfigItemLayout.class);
    viewGotoShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.nil_other, "method 'gotoOtherSetting'");
    target.otherSetting = Utils.castView(view, R.id.nil_other, "field 'otherSetting'", NewConfigItemLayout.class);
    viewGotoOtherSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoOtherSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.nil_batter, "method 'gotoBatter'");
    target.ncilBatter = Utils.castView(view, R.id.nil_batter, "field 'ncilBatter'", NewConfigItemLayout.class);
    viewGotoBatter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoBatter();
      }
    });
    // re_device_info is bound only for its click and is not stored on the activity; its class is
    // not checked, so any View type works.
    view = Utils.findRequiredView(source, R.id.re_device_info, "method 'gotoDeviceInfo'");
    viewGotoDeviceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoDeviceInfo();
      }
    });
    // tv_delete_device is also click-only and not type-checked; a tap calls deleteDevice through
    // the same shared debounce as the other rows.
    view = Utils.findRequiredView(source, R.id.tv_delete_device, "method 'deleteDevice'");
    viewDeleteDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteDevice();
      }
    });
  }
}
