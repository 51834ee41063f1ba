/*
 * Binds the about screen's views to an AboutActivity. It fills the version label field and routes
 * taps on two rows to the activity's user-agreement and privacy handlers. The constructor does all
 * the work, after the base binding has run.
 */
package com.lanviza.ishome.activity.me;

import android.view.View;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  private View viewUserAgreement;

  private View viewPrivacy;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks tv_version or that view is not a TextView, so the field is
    // non-null once construction succeeds.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ncil_useragreement, "method 'gotoUserAgreement'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.ncil_privacy, "method 'gotoPrivacy'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoPrivacy();
      }
    });
  }
}
