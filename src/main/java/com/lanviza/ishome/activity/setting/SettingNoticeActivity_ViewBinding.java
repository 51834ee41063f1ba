package com.lanviza.ishome.activity.setting;

import android.view.View;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.NewConfigItemLayout;

import u0.b_2;
import u0.c_2;

public final class SettingNoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingNoticeActivity activity;

  private View intervalView;

  /**
   * Binds the notice switch row and the interval row, whose tap calls gotoInterval.
   */
  public SettingNoticeActivity_ViewBinding(final SettingNoticeActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    target.nclNotice = c_2.b(source, R.id.nil_notice, "field 'nclNotice'", NewConfigItemLayout.class);
    view = c_2.c(source, R.id.nil_notice_interval, "method 'gotoInterval'");
    // nclInterval is the same view that listens, so disabling or hiding it also stops the tap.
    target.nclInterval = c_2.a(view, R.id.nil_notice_interval, "field 'nclInterval'", NewConfigItemLayout.class);
    intervalView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
          target.gotoInterval();
      }
    });
  }
}
