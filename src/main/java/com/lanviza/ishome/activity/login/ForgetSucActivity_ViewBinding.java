/*
 * Binds the password-reset success screen after the parent binding runs. The required view
 * tv_login_suc is cast to TextView into tvLoginSuc, and its debounced click calls login(); a
 * missing id or wrong view type throws during construction.
 */
package com.lanviza.ishome.activity.login;

import android.view.View;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetSucActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetSucActivity target;

  private View loginView;

  public ForgetSucActivity_ViewBinding(final ForgetSucActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is fetched once, and that one object then becomes both the field and the listener
    // host.
    view = Utils.findRequiredView(source, R.id.tv_login_suc, "field 'tvLoginSuc' and method 'login'");
    target.tvLoginSuc = Utils.castView(view, R.id.tv_login_suc, "field 'tvLoginSuc'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
  }
}
