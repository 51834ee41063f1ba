/*
 * Binds BindPhoneActivity's phone-and-code form: two input fields, the region labels, and five
 * click targets for clearing the inputs, requesting a code, selecting a region and committing.
 * Lookups run in source order inside the constructor after the base binding. The first missing id
 * or wrong view type aborts with an exception and leaves the later fields unset.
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

public final class BindPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindPhoneActivity target;

  private View viewClearEmail;

  private View viewClearCode;

  private View viewCommit;

  private View viewGetCode;

  private View viewSelectRegion;

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    // The phone input is the view with id et_content, not an id named after the phone.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etPhone'", EditText.class);
    View view;
    // The clear icon for the phone input carries id iv_email and triggers clearEmail; the same
    // view is also stored as ivPhone.
    view = Utils.findRequiredView(source, R.id.iv_email, "method 'clearEmail'");
    // castView only casts the view already found and throws if it is not an ImageView, so the
    // field and the click target are one object.
    target.ivPhone = Utils.castView(view, R.id.iv_email, "field 'ivPhone'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_sure, "field 'tvCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvCountry'", TextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvCountryCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "method 'getCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    // The region row is only clickable. The labels it shows are the tvCountry and tvCountryCode
    // fields bound above.
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'selectRegion'");
    viewSelectRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectRegion();
      }
    });
  }
}
