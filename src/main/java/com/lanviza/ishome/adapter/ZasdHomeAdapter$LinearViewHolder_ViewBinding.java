/*
 * Wires each view field of a ZasdHomeAdapter.LinearViewHolder to its view in an item layout, and
 * clears those fields again on request. The constructor looks up every id under the given root
 * view through ButterKnife's Utils. Utils fails with an exception naming the field when a required
 * view is absent or of the wrong class. unbind nulls the same twenty fields so the holder no
 * longer references the views.
 */
package com.lanviza.ishome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanviza.ishome.R;
import com.lanviza.ishome.view.CustomAngleImageView;
import com.lanviza.ishome.view.CustomRelativeLayout;
import com.lanviza.ishome.view.ProgressImageView;

import butterknife.internal.Utils;

public class ZasdHomeAdapter$LinearViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ZasdHomeAdapter.LinearViewHolder target;

  /**
   * Called with the holder and its item root view, as ButterKnife.bind in LinearViewHolder does.
   * Every lookup searches only below source, so all these ids must exist in the inflated item
   * layout.
   */
  public ZasdHomeAdapter$LinearViewHolder_ViewBinding(ZasdHomeAdapter.LinearViewHolder target,
      View source) {
    this.target = target;

    target.ivDeviceStatus = Utils.findRequiredViewAsType(source, R.id.iv_device_status, "field 'ivDeviceStatus'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.ivSeting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSeting'", ImageView.class);
    target.ivCloud = Utils.findRequiredViewAsType(source, R.id.iv_cloud, "field 'ivCloud'", ImageView.class);
    target.ivDevicePic = Utils.findRequiredViewAsType(source, R.id.iv_device_pic, "field 'ivDevicePic'", CustomAngleImageView.class);
    target.tvOfflineHelp = Utils.findRequiredViewAsType(source, R.id.tv_device_help, "field 'tvOfflineHelp'", TextView.class);
    target.reContent = Utils.findRequiredViewAsType(source, R.id.re_content, "field 'reContent'", CustomRelativeLayout.class);
    target.llContetnOffline = Utils.findRequiredViewAsType(source, R.id.ll_device_offline, "field 'llContetnOffline'", LinearLayout.class);
    target.ivNetIcon = Utils.findRequiredViewAsType(source, R.id.iv_4g_status, "field 'ivNetIcon'", ImageView.class);
    target.tvShardName = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShardName'", TextView.class);
    target.ivSleep = Utils.findRequiredViewAsType(source, R.id.iv_sleep, "field 'ivSleep'", ImageView.class);
    // reBatter, playView and viewClose are typed as plain View, so these three use
    // findRequiredView without a class check.
    target.reBatter = Utils.findRequiredView(source, R.id.re_batter, "field 'reBatter'");
    target.ivBatter = Utils.findRequiredViewAsType(source, R.id.iv_batter, "field 'ivBatter'", ProgressImageView.class);
    target.ivPower = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'ivPower'", ImageView.class);
    target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tv_offline_content, "field 'tvOffline'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.playView = Utils.findRequiredView(source, R.id.ll_content_view, "field 'playView'");
    target.ivPlayBack = Utils.findRequiredViewAsType(source, R.id.iv_playback, "field 'ivPlayBack'", ImageView.class);
    target.viewClose = Utils.findRequiredView(source, R.id.iv_device_close, "field 'viewClose'");
    target.ivSimLimit = Utils.findRequiredViewAsType(source, R.id.iv_offline, "field 'ivSimLimit'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZasdHomeAdapter.LinearViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields are nulled, so this binding keeps no reference to the
    // holder afterwards.
    this.target = null;

    target.ivDeviceStatus = null;
    target.tvDeviceName = null;
    target.ivSeting = null;
    target.ivCloud = null;
    target.ivDevicePic = null;
    target.tvOfflineHelp = null;
    target.reContent = null;
    target.llContetnOffline = null;
    target.ivNetIcon = null;
    target.tvShardName = null;
    target.ivSleep = null;
    target.reBatter = null;
    target.ivBatter = null;
    target.ivPower = null;
    target.tvOffline = null;
    target.ivClose = null;
    target.playView = null;
    target.ivPlayBack = null;
    target.viewClose = null;
    target.ivSimLimit = null;
  }
}
