/*
 * Looks up the sensitivity screen's RecyclerView optionally, so rvContent is null rather than an
 * exception when rv_content is absent; there are no click handlers.
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public final class SensitivityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SensitivityActivity activity;

  public SensitivityActivity_ViewBinding(SensitivityActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.rvContent = Utils.findOptionalViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }
}
