/*
 * Stores the screen's one RecyclerView into rvContent after the base binding runs, and fails with
 * IllegalStateException if rv_content is missing or is not a RecyclerView.
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public final class SettingViewLightActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingViewLightActivity target;

  public SettingViewLightActivity_ViewBinding(SettingViewLightActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }
}
