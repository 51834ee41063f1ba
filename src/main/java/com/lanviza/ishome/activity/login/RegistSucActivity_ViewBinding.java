package com.lanviza.ishome.activity.login;

import android.view.View;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import u0.b_2;
import u0.c_2;

/**
 * Binds the registration-success screen's one button, tv_regist_suc, stored as tvLogin.
 */
public class RegistSucActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegistSucActivity target;

  private View loginView;

  public RegistSucActivity_ViewBinding(final RegistSucActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = c_2.c(source, R.id.tv_regist_suc, "field 'tvLogin' and method 'goToLogin'");
    target.tvLogin = c_2.a(view, R.id.tv_regist_suc, "field 'tvLogin'", TextView.class);
    loginView = view;
    // Clicks call goToLogin(), a different method name from the goLogin() used on the other login
    // screens.
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.goToLogin();
      }
    });
  }
}
