/*
 * Binds ModifyNickActivity's nickname input and its two actions, commit and clear, to the
 * activity. Both action views are also stored as fields, typed as TextView and ImageView.
 */
package com.lanviza.ishome.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ModifyNickActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyNickActivity target;

  private View viewCommit;

  private View viewClear;

  public ModifyNickActivity_ViewBinding(final ModifyNickActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etNickName'", EditText.class);
    View view;
    // The commit button is the view with id tv_commit_deviceName; castView throws if it is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_commit_deviceName, "method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit_deviceName, "field 'tvCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    // ivClear is the same view that calls clear, so the activity can reach the tapped icon through
    // that field.
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'clear'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
  }
}
