/*
 * Wires HelpCenterActivity's three menu rows to their navigation handlers for contact, problem and
 * log. No fields on the activity are set; each row only gets a click listener.
 */
package com.lanviza.ishome.activity.me;

import android.view.View;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HelpCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HelpCenterActivity target;

  private View viewContact;

  private View viewProblem;

  private View viewLog;

  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // When the id is absent, findRequiredView throws with the quoted method name in its message,
    // which points to the handler that could not be bound.
    view = Utils.findRequiredView(source, R.id.ncil_contact, "method 'gotoContactUs'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoContactUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.ncil_problem, "method 'gotoProblem'");
    viewProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoProblem();
      }
    });
    view = Utils.findRequiredView(source, R.id.ncil_log, "method 'gotoLog'");
    viewLog = view;
    // Like the others, this listener ignores the clicked view and calls gotoLog with no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoLog();
      }
    });
  }
}
