/*
 * Binds the share screen's list and empty-state text and sends taps on two rows to gotoShareQr and
 * gotoShareAccount. Each required lookup throws IllegalStateException if its id is missing or has
 * the wrong type, so the activity's layout must contain all four ids.
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SettingShareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingShareActivity target;

  private View viewGotoShareQr;

  private View viewGotoShareAccount;

  public SettingShareActivity_ViewBinding(final SettingShareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted "field 'mSharedListView'" string is used only in the exception message when the
    // lookup fails.
    target.mSharedListView = Utils.findRequiredViewAsType(source, R.id.shared_list, "field 'mSharedListView'", SwipeRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_emtpy, "field 'tvEmpty'", TextView.class);
    // ll_scan is bound only for its click, so the activity gets no field for it; the local view is
    // reused for ll_account below.
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'gotoShareQr'");
    viewGotoShareQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoShareQr();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'gotoShareAccount'");
    viewGotoShareAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoShareAccount();
      }
    });
  }
}
