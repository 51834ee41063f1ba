/*
 * Binds the password-reset screen: three required CustomEditView inputs, two text labels and three
 * clickable views, whose debounced clicks call resetPwd(), goLogin() and selectRegion(). Every
 * lookup is required, so a missing id or a view of the wrong type throws during construction, and
 * fields after that point stay unassigned. Each clickable view is also kept in its own field of
 * this binding.
 */
package com.lanviza.ishome.activity.login;

import android.view.View;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.CustomEditView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPwdActivity target;

  private View resetPwdView;

  private View loginView;

  private View regionView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.cetUserName = Utils.findRequiredViewAsType(source, R.id.cev_username, "field 'cetUserName'", CustomEditView.class);
    target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cev_pwd, "field 'cetPwd'", CustomEditView.class);
    target.cetCode = Utils.findRequiredViewAsType(source, R.id.cev_code, "field 'cetCode'", CustomEditView.class);
    View view;
    // The same view serves as the tvRegist field and as the resetPwd() trigger, and the
    // description names both, so a lookup failure reports each use.
    view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "field 'tvRegist' and method 'resetPwd'");
    target.tvRegist = Utils.castView(view, R.id.tv_reset_pwd, "field 'tvRegist'", TextView.class);
    resetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetPwd();
      }
    });
    // tv_area and tv_qh are bound as plain fields, with no click handling attached here.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvCountry'", TextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_qh, "field 'tvCountryCode'", TextView.class);
    // tv_login is looked up only for its click; no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'goLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goLogin();
      }
    });
    // ll_region is looked up only to attach the selectRegion() listener.
    view = Utils.findRequiredView(source, R.id.ll_region, "method 'selectRegion'");
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectRegion();
      }
    });
  }
}
