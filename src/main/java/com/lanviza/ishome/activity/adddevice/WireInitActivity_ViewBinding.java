/*
 * Binds WireInitActivity's views after the superclass binding runs. iv_content is looked up
 * optionally into ivContent, and iv_video is a required view stored in ivVideo whose debounced
 * click calls changeSound().
 */
package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.ImageView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WireInitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WireInitActivity target;

  private View videoView;

  public WireInitActivity_ViewBinding(WireInitActivity target, View source) {
    super(target, source);

    this.target = target;

    // Leaves ivContent null if the layout lacks this id, unlike the required lookup below, which
    // throws.
    target.ivContent = Utils.findOptionalViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_video, "method 'changeSound'");
    // castView throws if the found view is not an ImageView, so a change of view type in the
    // layout fails here at bind time.
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeSound();
      }
    });
  }
}
