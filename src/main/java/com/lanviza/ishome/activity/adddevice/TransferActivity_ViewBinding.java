package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import u0.b_2;
import u0.c_2;

/**
 * Binds TransferActivity's widgets from source after the superclass has bound its own.
 */
public final class TransferActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TransferActivity target;

  private View sureView;

  public TransferActivity_ViewBinding(TransferActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivContent = c_2.b(source, R.id.iv_icon, "field 'ivContent'", ImageView.class);
    target.tvContent = c_2.b(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = c_2.c(source, R.id.tv_sure, "method 'sure'");
    // tvSure is the same view that gets the click listener below, so both act on one widget.
    target.tvSure = c_2.a(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.sure();
      }
    });
  }
}
