/*
 * Binds a TransferActivity's views from its inflated layout and sends taps on the confirm text to
 * the activity. The superclass constructor runs first. Two optional lookups follow and may leave
 * their fields null. Last comes one required lookup, whose view is both stored in tvSure and wired
 * to sure().
 */
package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TransferActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TransferActivity target;

  private View sureView;

  public TransferActivity_ViewBinding(TransferActivity target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookups return null instead of failing when the id is absent, so ivContent and
    // tvContent can be null and code that uses them must check.
    target.ivContent = Utils.findOptionalViewAsType(source, R.id.iv_icon, "field 'ivContent'", ImageView.class);
    target.tvContent = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    // A required lookup throws when the id is missing, and the description string is put into that
    // error so it says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'sure'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // dispatched, so a quick double tap does not run sure() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure();
      }
    });
  }
}
