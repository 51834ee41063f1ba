package com.lanviza.ishome.activity.setting;

import android.view.View;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import u0.b_2;
import u0.c_2;

public final class OtherSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OtherSettingActivity activity;

  private View translateDeviceView;

  private View netInfoView;

  private View deviceZoneView;

  private View resetDeviceView;

  private View sendLogView;

  /**
   * Only click handlers are bound here; the activity receives no view fields, and each row's view
   * is held solely by this binding.
   */
  public OtherSettingActivity_ViewBinding(final OtherSettingActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    view = c_2.c(source, R.id.nil_transedevice, "method 'translateDevice'");
    translateDeviceView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
          target.translateDevice();
      }
    });
    view = c_2.c(source, R.id.nil_net, "method 'netInfo'");
    netInfoView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
          target.netInfo();
      }
    });
    view = c_2.c(source, R.id.nil_devicezone, "method 'setDeviceZone'");
    deviceZoneView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
          target.setDeviceZone();
      }
    });
    // The reset row is bound like the others; any confirmation before resetting belongs to
    // resetDevice.
    view = c_2.c(source, R.id.tv_reset_device, "method 'resetDevice'");
    resetDeviceView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
          target.resetDevice();
      }
    });
    view = c_2.c(source, R.id.nil_record, "method 'sendLog'");
    sendLogView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
          target.sendLog();
      }
    });
  }
}
