/*
 * Binds AlbumDetailActivity's list and its empty-state label to fields on the activity; no clicks
 * are wired here.
 */
package com.lanviza.ishome.activity.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public final class AlbumDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumDetailActivity target;

  public AlbumDetailActivity_ViewBinding(AlbumDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // The resource id is spelled tv_emtpty, and the lookup throws unless a TextView carries that
    // id.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_emtpty, "field 'tvEmpty'", TextView.class);
  }
}
