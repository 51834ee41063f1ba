/*
 * Binds the rename screen's name field and two tappable views: the commit text calls commit and
 * the clear image calls clear. Both tapped views are also stored on the activity, so it can change
 * their state through the same objects that receive the clicks.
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

public final class ZasdModifyNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZasdModifyNameActivity target;

  private View viewCommit;

  private View viewClear;

  public ZasdModifyNameActivity_ViewBinding(final ZasdModifyNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // et_name is required and is stored as etDeviceName without listeners; reading its text is
    // left to commit in the activity.
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etDeviceName'", EditText.class);
    // tv_commit_deviceName is the commit click target and is stored as tvCommit.
    view = Utils.findRequiredView(source, R.id.tv_commit_deviceName, "method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit_deviceName, "field 'tvCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    // iv_clear is the clear click target and is stored as ivClear.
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
