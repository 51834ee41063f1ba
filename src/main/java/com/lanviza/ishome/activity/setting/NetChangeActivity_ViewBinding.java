/*
 * Binds the Wi-Fi change screen. The name and password fields are optional lookups. The next,
 * clear, eye and choose_wifi controls are required, and each gets a debounced listener calling the
 * matching activity method. Three of those required views are also cast and stored in activity
 * fields, so one view serves as both a typed field and a click source.
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class NetChangeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NetChangeActivity activity;

  private View startView;

  private View clearView;

  private View eyeView;

  private View chooseWifiView;

  public NetChangeActivity_ViewBinding(final NetChangeActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    // Optional lookups leave mWifiName or mWifiPwd null when the layout lacks the id, so activity
    // code reading them has to allow null.
    target.mWifiName = Utils.findOptionalViewAsType(source, R.id.wifi_name, "field 'mWifiName'", EditText.class);
    target.mWifiPwd = Utils.findOptionalViewAsType(source, R.id.et_pwd, "field 'mWifiPwd'", EditText.class);
    // tv_next must exist and be a TextView: findRequiredView throws if it is absent, and castView
    // throws if it has another type.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'start'");
    target.mStartBtn = Utils.castView(view, R.id.tv_next, "field 'mStartBtn'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.start();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'clear'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "method 'showEye'");
    target.mShowPasscheck = Utils.castView(view, R.id.iv_eye, "field 'mShowPasscheck'", ImageView.class);
    eyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.showEye();
      }
    });
    // choose_wifi is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.choose_wifi, "method 'changetWifi'");
    chooseWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.changetWifi();
      }
    });
  }
}
