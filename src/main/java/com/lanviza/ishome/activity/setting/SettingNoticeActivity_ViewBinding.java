/*
 * Binds the notification settings screen: nclNotice is an optional lookup, while
 * nil_notice_interval is required, stored as nclInterval and wired to a debounced click that calls
 * gotoInterval().
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.NewConfigItemLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SettingNoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingNoticeActivity activity;

  private View intervalView;

  public SettingNoticeActivity_ViewBinding(final SettingNoticeActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    target.nclNotice = Utils.findOptionalViewAsType(source, R.id.nil_notice, "field 'nclNotice'", NewConfigItemLayout.class);
    // A missing nil_notice_interval throws when the screen binds, and castView also throws if the
    // view is not a NewConfigItemLayout.
    view = Utils.findRequiredView(source, R.id.nil_notice_interval, "method 'gotoInterval'");
    target.nclInterval = Utils.castView(view, R.id.nil_notice_interval, "field 'nclInterval'", NewConfigItemLayout.class);
    intervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.gotoInterval();
      }
    });
  }
}
