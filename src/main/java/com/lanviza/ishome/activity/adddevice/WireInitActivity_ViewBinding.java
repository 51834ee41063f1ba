package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.ImageView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import u0.b_2;
import u0.c_2;

/**
 * Binds WireInitActivity's widgets; iv_video is both stored as ivVideo and made clickable.
 */
public final class WireInitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WireInitActivity target;

  private View videoView;

  public WireInitActivity_ViewBinding(WireInitActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivContent = c_2.b(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    View view;
    view = c_2.c(source, R.id.iv_video, "method 'changeSound'");
    target.ivVideo = c_2.a(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    videoView = view;
    // Clicks on ivVideo call changeSound() on the target passed to this constructor.
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.changeSound();
      }
    });
  }
}
