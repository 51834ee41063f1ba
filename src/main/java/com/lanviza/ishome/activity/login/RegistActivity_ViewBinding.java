/*
 * Binds the sign-up screen's username, password and code inputs, region and agreement labels, and
 * four clickable views. Debounced clicks call getCode(), ivPrivacy(), goLogin() and
 * selectRegion(), and tv_signn_up and iv_privacy are also stored as activity fields. All lookups
 * are required, so a missing id or mismatched type throws and stops binding at that point.
 */
package com.lanviza.ishome.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.CustomEditView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegistActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegistActivity target;

  private View getCodeView;

  private View privacyView;

  private View loginView;

  private View regionView;

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    super(target, source);

    this.target = target;

    target.cetUserName = Utils.findRequiredViewAsType(source, R.id.cev_username, "field 'cetUserName'", CustomEditView.class);
    target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cev_pwd, "field 'cetPwd'", CustomEditView.class);
    target.cetCode = Utils.findRequiredViewAsType(source, R.id.cev_code, "field 'cetCode'", CustomEditView.class);
    View view;
    // A tap on the view held in tvRegist calls getCode(), and the description names both uses so
    // that a lookup failure reports them.
    view = Utils.findRequiredView(source, R.id.tv_signn_up, "field 'tvRegist' and method 'getCode'");
    target.tvRegist = Utils.castView(view, R.id.tv_signn_up, "field 'tvRegist'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    // The field and the handler are both named ivPrivacy; the listener invokes the method.
    view = Utils.findRequiredView(source, R.id.iv_privacy, "field 'ivPrivacy' and method 'ivPrivacy'");
    target.ivPrivacy = Utils.castView(view, R.id.iv_privacy, "field 'ivPrivacy'", ImageView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivPrivacy();
      }
    });
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvCountry'", TextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_qh, "field 'tvCountryCode'", TextView.class);
    target.tvSpan = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvSpan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'goLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goLogin();
      }
    });
    // Region selection here is bound to rl_content, not to ll_region as on the login and reset
    // screens, so rl_content is the tap target for selectRegion().
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'selectRegion'");
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectRegion();
      }
    });
  }
}
