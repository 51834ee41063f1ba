/*
 * Binds the share-by-account screen: a text field plus three tappable views that call clear,
 * addShare and choosePhoto. Every lookup is required, so the constructor throws
 * IllegalStateException if any id is missing or has the wrong class.
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ShareAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShareAccountActivity target;

  private View viewClear;

  private View viewAddShare;

  private View viewChoosePhoto;

  public ShareAccountActivity_ViewBinding(final ShareAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The et_content EditText is stored as etPhone; this binding attaches no text listener to it.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etPhone'", EditText.class);
    // The iv_clear image is the clear button's click target and is also stored as ivClear, so the
    // activity can show or hide the same view it listens to.
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'clear'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
    // The tv_share text serves as both the addShare trigger and the tvAdd field.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'addShare'");
    target.tvAdd = Utils.castView(view, R.id.tv_share, "field 'tvAdd'", TextView.class);
    viewAddShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addShare();
      }
    });
    // iv_phone is bound only for its click and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'choosePhoto'");
    viewChoosePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choosePhoto();
      }
    });
  }
}
