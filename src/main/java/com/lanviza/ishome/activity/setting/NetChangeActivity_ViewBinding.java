package com.lanviza.ishome.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import u0.b_2;
import u0.c_2;

public final class NetChangeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NetChangeActivity activity;

  private View startView;

  private View clearView;

  private View eyeView;

  private View chooseWifiView;

  /**
   * Binds the Wi-Fi name and password inputs and four tap handlers for the network change screen.
   */
  public NetChangeActivity_ViewBinding(final NetChangeActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    target.mWifiName = c_2.b(source, R.id.wifi_name, "field 'mWifiName'", EditText.class);
    target.mWifiPwd = c_2.b(source, R.id.et_pwd, "field 'mWifiPwd'", EditText.class);
    // The next button both triggers start and is exposed as mStartBtn, so the activity can change
    // the same view it listens on.
    view = c_2.c(source, R.id.tv_next, "method 'start'");
    target.mStartBtn = c_2.a(view, R.id.tv_next, "field 'mStartBtn'", TextView.class);
    startView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
          target.start();
      }
    });
    view = c_2.c(source, R.id.iv_clear, "method 'clear'");
    target.ivClear = c_2.a(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
          target.clear();
      }
    });
    // The eye icon calls showEye and is exposed as mShowPasscheck for its state to be changed.
    view = c_2.c(source, R.id.iv_eye, "method 'showEye'");
    target.mShowPasscheck = c_2.a(view, R.id.iv_eye, "field 'mShowPasscheck'", ImageView.class);
    eyeView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
          target.showEye();
      }
    });
    // choose_wifi gets only a handler, no activity field.
    view = c_2.c(source, R.id.choose_wifi, "method 'changetWifi'");
    chooseWifiView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
          target.changetWifi();
      }
    });
  }
}
