/*
 * Wires five required rows of the other-settings screen to debounced click handlers and stores
 * nothing into the activity's fields. The handlers are translateDevice(), netInfo(),
 * setDeviceZone(), resetDevice() and sendLog(). Each lookup throws if its id is absent.
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OtherSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OtherSettingActivity activity;

  private View translateDeviceView;

  private View netInfoView;

  private View deviceZoneView;

  private View resetDeviceView;

  private View sendLogView;

  public OtherSettingActivity_ViewBinding(final OtherSettingActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    // No activity field is written from these views; the private View fields only keep each
    // clickable view referenced by this binding.
    view = Utils.findRequiredView(source, R.id.nil_transedevice, "method 'translateDevice'");
    translateDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.translateDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.nil_net, "method 'netInfo'");
    netInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.netInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.nil_devicezone, "method 'setDeviceZone'");
    deviceZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.setDeviceZone();
      }
    });
    // tv_reset_device uses the same debounced listener as the other rows, so a quick double tap
    // calls resetDevice() once, not twice.
    view = Utils.findRequiredView(source, R.id.tv_reset_device, "method 'resetDevice'");
    resetDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.resetDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.nil_record, "method 'sendLog'");
    sendLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.sendLog();
      }
    });
  }
}
