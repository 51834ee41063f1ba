/*
 * Makes the log-off button of LogOffActivity call gotoLogOff on tap, after the base binding has
 * run.
 */
package com.lanviza.ishome.activity.me;

import android.view.View;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LogOffActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LogOffActivity target;

  private View viewLogOff;

  public LogOffActivity_ViewBinding(final LogOffActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The id tv_log_off is also bound in PersonActivity's binding. Each binding looks it up only
    // within its own source view.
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
