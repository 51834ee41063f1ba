/*
 * Binds ModifyEmailActivity's email-change form: an email input and a code input, each with a
 * clear icon, plus buttons to request a code and to commit. The structure matches the
 * phone-binding form but has no region picker. All binding runs once in the constructor, after the
 * base binding, in source order.
 */
package com.lanviza.ishome.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ModifyEmailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyEmailActivity target;

  private View viewClearEmail;

  private View viewClearCode;

  private View viewCommit;

  private View viewGetCode;

  public ModifyEmailActivity_ViewBinding(final ModifyEmailActivity target, View source) {
    super(target, source);

    this.target = target;

    // The email input uses the et_content id, the same id the phone form binds as its phone input.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etEmail'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_email, "method 'clearEmail'");
    target.ivEmail = Utils.castView(view, R.id.iv_email, "field 'ivEmail'", ImageView.class);
    viewClearEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearEmail();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "method 'clearCode'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    viewClearCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearCode();
      }
    });
    // tv_sure is both the commit button and the tvCommit field, so the activity can also reach the
    // clicked button through the field.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_sure, "field 'tvCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    // tv_code both triggers getCode and is kept as tvCode. A second tap that arrives before the
    // listener re-enables is dropped.
    view = Utils.findRequiredView(source, R.id.tv_code, "method 'getCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
  }
}
