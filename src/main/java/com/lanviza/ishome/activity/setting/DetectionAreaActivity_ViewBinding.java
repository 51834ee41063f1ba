package com.lanviza.ishome.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.crop.EffectLayout;

import u0.b_2;
import u0.c_2;

public final class DetectionAreaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DetectionAreaActivity activity;

  private View cancelView;

  private View saveView;

  /**
   * Binds the area editor's image, effect layer and container, then wires cancel and save. target
   * is final because the two listeners capture it.
   */
  public DetectionAreaActivity_ViewBinding(final DetectionAreaActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    target.ivContent = c_2.b(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.elContent = c_2.b(source, R.id.effect_view, "field 'elContent'", EffectLayout.class);
    target.rlContent = c_2.b(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // Cancel and save get no activity field; their views are kept only in this binding.
    view = c_2.c(source, R.id.tv_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
          target.cancel();
      }
    });
    view = c_2.c(source, R.id.tv_save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
          target.save();
      }
    });
  }
}
