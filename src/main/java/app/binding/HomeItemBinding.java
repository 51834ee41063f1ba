/*
 * Holds references to twenty-one child views of a list-item layout whose root is a
 * CustomRelativeLayout. Only the three-argument inflate is offered: it inflates the adapter_home
 * layout, optionally attaches it, and passes the root to bind. bind checks the children in a fixed
 * order and throws on the first one missing. The root itself is exposed twice, through getRoot()
 * and through rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ViewIds;
import app.res.LayoutRes;

import com.lanviza.ishome.view.CustomAngleImageView;
import com.lanviza.ishome.view.CustomRelativeLayout;
import com.lanviza.ishome.view.ProgressImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeItemBinding implements ViewBinding {
  /**
   * The layout root as passed to bind; the same object is also stored in rootLayout.
   */
  @NonNull
  private final CustomRelativeLayout root;

  @NonNull
  public final ImageView ivFourGStatus;

  @NonNull
  public final ProgressImageView ivBattery;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloud;

  /**
   * Typed as plain View, so bind accepts any view class under iv_device_close, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View ivDeviceClose;

  @NonNull
  public final CustomAngleImageView ivDevicePic;

  @NonNull
  public final ImageView ivDeviceStatus;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayback;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSleep;

  @NonNull
  public final LinearLayout llContentView;

  @NonNull
  public final LinearLayout llDeviceOffline;

  @NonNull
  public final RelativeLayout reBattery;

  /**
   * Not a separate child: bind fills it with rootView, so rootLayout is the same object as
   * getRoot() for every instance.
   */
  @NonNull
  public final CustomRelativeLayout rootLayout;

  @NonNull
  public final TextView tvDeviceHelp;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvOfflineContent;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvShare;

  private HomeItemBinding(@NonNull CustomRelativeLayout root, @NonNull ImageView ivFourGStatus,
      @NonNull ProgressImageView ivBattery, @NonNull ImageView ivClose, @NonNull ImageView ivCloud,
      @NonNull View ivDeviceClose, @NonNull CustomAngleImageView ivDevicePic,
      @NonNull ImageView ivDeviceStatus, @NonNull ImageView ivOffline, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayback, @NonNull ImageView ivPower, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSleep, @NonNull LinearLayout llContentView,
      @NonNull LinearLayout llDeviceOffline, @NonNull RelativeLayout reBattery,
      @NonNull CustomRelativeLayout rootLayout, @NonNull TextView tvDeviceHelp,
      @NonNull TextView tvDeviceName, @NonNull TextView tvOfflineContent, @NonNull TextView tvPower,
      @NonNull TextView tvShare) {
    this.root = root;
    this.ivFourGStatus = ivFourGStatus;
    this.ivBattery = ivBattery;
    this.ivClose = ivClose;
    this.ivCloud = ivCloud;
    this.ivDeviceClose = ivDeviceClose;
    this.ivDevicePic = ivDevicePic;
    this.ivDeviceStatus = ivDeviceStatus;
    this.ivOffline = ivOffline;
    this.ivPlay = ivPlay;
    this.ivPlayback = ivPlayback;
    this.ivPower = ivPower;
    this.ivSetting = ivSetting;
    this.ivSleep = ivSleep;
    this.llContentView = llContentView;
    this.llDeviceOffline = llDeviceOffline;
    this.reBattery = reBattery;
    this.rootLayout = rootLayout;
    this.tvDeviceHelp = tvDeviceHelp;
    this.tvDeviceName = tvDeviceName;
    this.tvOfflineContent = tvOfflineContent;
    this.tvPower = tvPower;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public CustomRelativeLayout getRoot() {
    return root;
  }

  /**
   * No single-argument inflate exists here, so callers must pass a parent or null. With
   * attachToParent true, a null parent fails at addView.
   */
  @NonNull
  public static HomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout params for the root,
    // while leaving the attach decision to the next step.
    View root = inflater.inflate(LayoutRes.adapter_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Example: a missing iv_cloud stops the search after iv_4g_status, iv_batter and iv_close
      // were found. The message then names iv_cloud, and nothing after it is checked.
      id = ViewIds.iv_4g_status;
      ImageView ivFourGStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFourGStatus == null) {
        break missingId;
      }

      // The generic findChildViewById result is assigned straight to ProgressImageView. A view of
      // another class under iv_batter throws ClassCastException here rather than being reported as
      // missing.
      id = ViewIds.iv_batter;
      ProgressImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_cloud;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      // Only null is rejected here; since the field type is View, any view found under this id
      // passes.
      id = ViewIds.iv_device_close;
      View ivDeviceClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceClose == null) {
        break missingId;
      }

      id = ViewIds.iv_device_pic;
      CustomAngleImageView ivDevicePic = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicePic == null) {
        break missingId;
      }

      id = ViewIds.iv_device_status;
      ImageView ivDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatus == null) {
        break missingId;
      }

      id = ViewIds.iv_offline;
      ImageView ivOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivOffline == null) {
        break missingId;
      }

      id = ViewIds.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = ViewIds.iv_playback;
      ImageView ivPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayback == null) {
        break missingId;
      }

      id = ViewIds.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = ViewIds.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = ViewIds.iv_sleep;
      ImageView ivSleep = ViewBindings.findChildViewById(rootView, id);
      if (ivSleep == null) {
        break missingId;
      }

      id = ViewIds.ll_content_view;
      LinearLayout llContentView = ViewBindings.findChildViewById(rootView, id);
      if (llContentView == null) {
        break missingId;
      }

      id = ViewIds.ll_device_offline;
      LinearLayout llDeviceOffline = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceOffline == null) {
        break missingId;
      }

      id = ViewIds.re_batter;
      RelativeLayout reBattery = ViewBindings.findChildViewById(rootView, id);
      if (reBattery == null) {
        break missingId;
      }

      // The root is cast rather than searched for because findChildViewById looks only below
      // rootView. This cast runs in the middle of the lookups, so a root of the wrong class fails
      // with ClassCastException before tv_device_help and later ids are checked.
      CustomRelativeLayout rootLayout = (CustomRelativeLayout) rootView;

      id = ViewIds.tv_device_help;
      TextView tvDeviceHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceHelp == null) {
        break missingId;
      }

      id = ViewIds.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = ViewIds.tv_offline_content;
      TextView tvOfflineContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineContent == null) {
        break missingId;
      }

      id = ViewIds.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = ViewIds.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view. The second cast of rootView cannot
      // fail, since the same cast already succeeded above.
      return new HomeItemBinding((CustomRelativeLayout) rootView, ivFourGStatus, ivBattery, ivClose,
          ivCloud, ivDeviceClose, ivDevicePic, ivDeviceStatus, ivOffline, ivPlay, ivPlayback,
          ivPower, ivSetting, ivSleep, llContentView, llDeviceOffline, reBattery, rootLayout,
          tvDeviceHelp, tvDeviceName, tvOfflineContent, tvPower, tvShare);
    }
    // Reached only by a break; getResourceName expands the int id to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
