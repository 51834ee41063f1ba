/*
 * Binds the detection-area screen: three optional content views that are null when missing, and
 * two required buttons whose debounced clicks call the activity's exit() and saveArea().
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.crop.EffectLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DetectionAreaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DetectionAreaActivity activity;

  private View cancelView;

  private View saveView;

  public DetectionAreaActivity_ViewBinding(final DetectionAreaActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    target.ivContent = Utils.findOptionalViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.elContent = Utils.findOptionalViewAsType(source, R.id.effect_view, "field 'elContent'", EffectLayout.class);
    target.rlContent = Utils.findOptionalViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // The quoted text only describes the view in the error thrown when tv_cancel is missing; the
    // click itself goes to exit().
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.exit();
      }
    });
    // tv_save is required, so a layout without it throws when the screen binds; its click calls
    // saveArea().
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.saveArea();
      }
    });
  }
}
