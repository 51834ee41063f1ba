/*
 * Fills the battery screen's two fields with optional lookups, so either one stays null instead of
 * throwing when its id is absent; there are no click handlers, and unbind() is inherited from the
 * base binding.
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;
import android.widget.ImageView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.NewProgressImageView;

import butterknife.internal.Utils;

public final class BatterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BatterActivity activity;

  public BatterActivity_ViewBinding(BatterActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.newProgressImageView = Utils.findOptionalViewAsType(source, R.id.iv_batter, "field 'newProgressImageView'", NewProgressImageView.class);
    target.ivPowerOn = Utils.findOptionalViewAsType(source, R.id.iv_power, "field 'ivPowerOn'", ImageView.class);
  }
}
