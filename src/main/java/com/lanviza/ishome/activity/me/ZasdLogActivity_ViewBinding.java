/*
 * Binds ZasdLogActivity's RecyclerView to its rvContent field; no clicks are wired.
 */
package com.lanviza.ishome.activity.me;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public final class ZasdLogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZasdLogActivity target;

  public ZasdLogActivity_ViewBinding(ZasdLogActivity target, View source) {
    super(target, source);

    this.target = target;

    // rv_content is required, so construction throws if the layout has no RecyclerView with that
    // id.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }
}
