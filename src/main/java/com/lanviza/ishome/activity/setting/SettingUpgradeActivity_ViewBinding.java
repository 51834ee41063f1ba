/*
 * Binds the upgrade screen's version texts and makes taps on the upgrade label call gotoUpgrade.
 * The tapped label is also stored as tvUpdate, so the activity can change its text or state
 * through the same view that triggers the call.
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SettingUpgradeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingUpgradeActivity target;

  private View viewGotoUpgrade;

  public SettingUpgradeActivity_ViewBinding(final SettingUpgradeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names the method because this view is required first for its click; castView
    // then checks that it is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_upgrade, "method 'gotoUpgrade'");
    target.tvUpdate = Utils.castView(view, R.id.tv_upgrade, "field 'tvUpdate'", TextView.class);
    viewGotoUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoUpgrade();
      }
    });
    // tvNowVersion and tvNewVersion are looked up only, with no listener, and both ids are
    // required.
    target.tvNowVersion = Utils.findRequiredViewAsType(source, R.id.tv_nowversion, "field 'tvNowVersion'", TextView.class);
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_newversion, "field 'tvNewVersion'", TextView.class);
  }
}
