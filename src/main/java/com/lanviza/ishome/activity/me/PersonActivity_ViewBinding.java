/*
 * Binds PersonActivity's profile rows. The nickname, email and phone rows are stored as
 * NewConfigItemLayout fields, and each opens its own editing handler on tap, while the log-off
 * text only gets a click handler. Binding happens once in the constructor after the base binding.
 * A missing id or wrong type throws before the later rows are bound.
 */
package com.lanviza.ishome.activity.me;

import android.view.View;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.NewConfigItemLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PersonActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonActivity target;

  private View viewNickname;

  private View viewEmail;

  private View viewPhone;

  private View viewLogOff;

  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ncil_nickname, "method 'gotoModifyNick'");
    target.niclNickName = Utils.castView(view, R.id.ncil_nickname, "field 'niclNickName'", NewConfigItemLayout.class);
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoModifyNick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ncil_email, "method 'gotoBindEmail'");
    target.niclEmail = Utils.castView(view, R.id.ncil_email, "field 'niclEmail'", NewConfigItemLayout.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoBindEmail();
      }
    });
    // The field keeps its spelling niclPhonne. Renaming it here requires renaming it in
    // PersonActivity too, since the binding assigns it directly.
    view = Utils.findRequiredView(source, R.id.ncil_phone, "method 'gotoBindPhone'");
    target.niclPhonne = Utils.castView(view, R.id.ncil_phone, "field 'niclPhonne'", NewConfigItemLayout.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoBindPhone();
      }
    });
    // tv_log_off here calls gotoLogOff on PersonActivity, independent of the same id in
    // LogOffActivity's binding.
    view = Utils.findRequiredView(source, R.id.tv_log_off, "method 'gotoLogOff'");
    viewLogOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoLogOff();
      }
    });
  }
}
