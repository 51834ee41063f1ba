/*
 * Binds the sign-up success screen after the parent binding runs. The required tv_regist_suc view
 * is stored as tvLogin, and its debounced click calls goToLogin(); a missing id or a view that is
 * not a TextView throws during construction.
 */
package com.lanviza.ishome.activity.login;

import android.view.View;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegistSucActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegistSucActivity target;

  private View loginView;

  public RegistSucActivity_ViewBinding(final RegistSucActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_regist_suc, "field 'tvLogin' and method 'goToLogin'");
    target.tvLogin = Utils.castView(view, R.id.tv_regist_suc, "field 'tvLogin'", TextView.class);
    loginView = view;
    // The listener reads the captured target at click time, so goToLogin() runs on the activity
    // this binding was built for.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToLogin();
      }
    });
  }
}
