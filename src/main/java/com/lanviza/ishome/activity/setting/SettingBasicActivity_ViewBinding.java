package com.lanviza.ishome.activity.setting;

import android.view.View;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.NewConfigItemLayout;

import u0.b_2;
import u0.c_2;

public final class SettingBasicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingBasicActivity activity;

  private View viewLightView;

  /**
   * Binds the basic setting rows; only the night sight row receives a tap here.
   */
  public SettingBasicActivity_ViewBinding(final SettingBasicActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    target.rotateView = c_2.b(source, R.id.nil_invert, "field 'rotateView'", NewConfigItemLayout.class);
    // nightSight is the same view that calls gotoViewLight. The remaining rows get fields but no
    // handler from this binding.
    view = c_2.c(source, R.id.nil_viewlight, "method 'gotoViewLight'");
    target.nightSight = c_2.a(view, R.id.nil_viewlight, "field 'nightSight'", NewConfigItemLayout.class);
    viewLightView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
          target.gotoViewLight();
      }
    });
    target.cameraSwitch = c_2.b(source, R.id.nil_switch, "field 'cameraSwitch'", NewConfigItemLayout.class);
    target.voiceSwitch = c_2.b(source, R.id.nil_audio, "field 'voiceSwitch'", NewConfigItemLayout.class);
    target.cilWork = c_2.b(source, R.id.nil_worklight, "field 'cilWork'", NewConfigItemLayout.class);
  }
}
