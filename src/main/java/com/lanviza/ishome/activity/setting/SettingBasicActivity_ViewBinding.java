/*
 * Binds the basic settings screen. Four NewConfigItemLayout rows are optional lookups that stay
 * null when absent. The nil_viewlight row is required, stored as nightSight and wired to
 * gotoViewLight().
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.NewConfigItemLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SettingBasicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingBasicActivity activity;

  private View viewLightView;

  public SettingBasicActivity_ViewBinding(final SettingBasicActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    target.rotateView = Utils.findOptionalViewAsType(source, R.id.nil_invert, "field 'rotateView'", NewConfigItemLayout.class);
    // nil_viewlight throws if it is missing or not a NewConfigItemLayout; it is both the
    // nightSight field and the click target, while the other rows get no listener here.
    view = Utils.findRequiredView(source, R.id.nil_viewlight, "method 'gotoViewLight'");
    target.nightSight = Utils.castView(view, R.id.nil_viewlight, "field 'nightSight'", NewConfigItemLayout.class);
    viewLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.gotoViewLight();
      }
    });
    target.cameraSwitch = Utils.findOptionalViewAsType(source, R.id.nil_switch, "field 'cameraSwitch'", NewConfigItemLayout.class);
    target.voiceSwitch = Utils.findOptionalViewAsType(source, R.id.nil_audio, "field 'voiceSwitch'", NewConfigItemLayout.class);
    target.cilWork = Utils.findOptionalViewAsType(source, R.id.nil_worklight, "field 'cilWork'", NewConfigItemLayout.class);
  }
}
