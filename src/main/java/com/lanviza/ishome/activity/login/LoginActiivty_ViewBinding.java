/*
 * Binds the login screen's username and password inputs, region labels, agreement text and five
 * clickable views to LoginActiivty. Clicks go through debouncing listeners to goLogin(),
 * ivPrivacy(), forgetPwd(), goRegist() and selectRegion(). tv_login and iv_privacy are also stored
 * as activity fields, while the other three are kept only in this binding. Every lookup is
 * required, so construction throws at the first missing id or mismatched type, before later fields
 * are assigned.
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

public class LoginActiivty_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActiivty target;

  private View loginView;

  private View privacyView;

  private View forgetPwdView;

  private View registView;

  private View regionView;

  public LoginActiivty_ViewBinding(final LoginActiivty target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType rejects any view under this id that is not a CustomEditView, throwing
    // instead of returning a wrongly typed object.
    target.cetUserName = Utils.findRequiredViewAsType(source, R.id.cev_username, "field 'cetUserName'", CustomEditView.class);
    target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cev_pwd, "field 'cetPwd'", CustomEditView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'goLogin'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goLogin();
      }
    });
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvCountry'", TextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_qh, "field 'tvCountryCode'", TextView.class);
    // The field and the handler share the name ivPrivacy; the listener below calls the method
    // target.ivPrivacy(), not the field.
    view = Utils.findRequiredView(source, R.id.iv_privacy, "field 'ivPrivacy' and method 'ivPrivacy'");
    target.ivPrivacy = Utils.castView(view, R.id.iv_privacy, "field 'ivPrivacy'", ImageView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivPrivacy();
      }
    });
    // tv_agreement is bound as a field only, with no click handling attached here.
    target.tvSpan = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvSpan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'forgetPwd'");
    forgetPwdView = view;
    // Butterknife's debouncing gate is static and shared by every such listener, so a tap here
    // that lands during the dispatch of another debounced tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_regist, "method 'goRegist'");
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRegist();
      }
    });
    // ll_region is looked up only for its click, and selectRegion() is the only code this binding
    // runs for it.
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
