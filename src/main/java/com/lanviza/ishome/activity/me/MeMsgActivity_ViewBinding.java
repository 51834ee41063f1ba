/*
 * Binds MeMsgActivity's two message setting rows. Only the inner-message row is clickable; the
 * outer one is just stored for the activity to use.
 */
package com.lanviza.ishome.activity.me;

import android.view.View;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.NewConfigItemLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MeMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MeMsgActivity target;

  private View viewInnerMsg;

  public MeMsgActivity_ViewBinding(final MeMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The inner row is looked up once, then cast to NewConfigItemLayout for the field and given
    // the listener, so the field and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.ncil_inner_msg, "method 'gotoOpen'");
    target.innerMsg = Utils.castView(view, R.id.ncil_inner_msg, "field 'innerMsg'", NewConfigItemLayout.class);
    viewInnerMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoOpen();
      }
    });
    target.outterMsg = Utils.findRequiredViewAsType(source, R.id.ncil_outter_msg, "field 'outterMsg'", NewConfigItemLayout.class);
  }
}
