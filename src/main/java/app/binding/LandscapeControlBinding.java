/*
 * Wraps an already inflated view tree holding ten landscape controls: back, control and inner
 * icons, a title, status and battery indicators, a power icon, a tip container, a power container
 * and a text line. It has no inflate method, so bind is the only entry point, and the caller must
 * pass a view whose root is a RelativeLayout. bind checks each child in a fixed order and throws
 * on the first one missing; otherwise it returns a binding whose fields never change afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ViewIds;

import com.lanviza.ishome.view.ProgressImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LandscapeControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icoLandBack;

  @NonNull
  public final ImageView icoLandCtrl;

  @NonNull
  public final ImageView icoLandInner;

  /**
   * Declared as a TextView despite the ico prefix, and cast to one in bind.
   */
  @NonNull
  public final TextView icoLandTitle;

  /**
   * Looked up by ViewIds.iv_4g_status_land; the field and the id put the words in a different
   * order.
   */
  @NonNull
  public final ImageView ivStatus4gLand;

  /**
   * A ProgressImageView looked up by ViewIds.iv_batter_new_land; the view under that id must be of
   * this type, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressImageView ivBatteryLand;

  @NonNull
  public final ImageView ivPowerOnLand;

  @NonNull
  public final LinearLayout llContentTip;

  @NonNull
  public final RelativeLayout rePowerContentLand;

  @NonNull
  public final TextView tvFlowLand;

  private LandscapeControlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icoLandBack, @NonNull ImageView icoLandCtrl,
      @NonNull ImageView icoLandInner, @NonNull TextView icoLandTitle,
      @NonNull ImageView ivStatus4gLand, @NonNull ProgressImageView ivBatteryLand,
      @NonNull ImageView ivPowerOnLand, @NonNull LinearLayout llContentTip,
      @NonNull RelativeLayout rePowerContentLand, @NonNull TextView tvFlowLand) {
    this.rootView = rootView;
    this.icoLandBack = icoLandBack;
    this.icoLandCtrl = icoLandCtrl;
    this.icoLandInner = icoLandInner;
    this.icoLandTitle = icoLandTitle;
    this.ivStatus4gLand = ivStatus4gLand;
    this.ivBatteryLand = ivBatteryLand;
    this.ivPowerOnLand = ivPowerOnLand;
    this.llContentTip = llContentTip;
    this.rePowerContentLand = rePowerContentLand;
    this.tvFlowLand = tvFlowLand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapeControlBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out early, so later ids are never tried. For example, if ico_land_inner
    // is missing, the exception names it even if tv_flow_land is missing too.
    missingId: {
      id = ViewIds.ico_land_back;
      ImageView icoLandBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icoLandBack == null) {
        break missingId;
      }

      id = ViewIds.ico_land_ctrl;
      ImageView icoLandCtrl = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icoLandCtrl == null) {
        break missingId;
      }

      id = ViewIds.ico_land_inner;
      ImageView icoLandInner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icoLandInner == null) {
        break missingId;
      }

      id = ViewIds.ico_land_title;
      TextView icoLandTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (icoLandTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_4g_status_land;
      ImageView ivStatus4gLand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatus4gLand == null) {
        break missingId;
      }

      id = ViewIds.iv_batter_new_land;
      ProgressImageView ivBatteryLand = (ProgressImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryLand == null) {
        break missingId;
      }

      id = ViewIds.iv_power_on_land;
      ImageView ivPowerOnLand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPowerOnLand == null) {
        break missingId;
      }

      id = ViewIds.ll_content_tip;
      LinearLayout llContentTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContentTip == null) {
        break missingId;
      }

      id = ViewIds.re_power_content_land;
      RelativeLayout rePowerContentLand = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rePowerContentLand == null) {
        break missingId;
      }

      id = ViewIds.tv_flow_land;
      TextView tvFlowLand = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlowLand == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so the constructor never receives a null.
      return new LandscapeControlBinding((RelativeLayout) rootView, icoLandBack, icoLandCtrl,
          icoLandInner, icoLandTitle, ivStatus4gLand, ivBatteryLand, ivPowerOnLand, llContentTip,
          rePowerContentLand, tvFlowLand);
    }
    // Converts the id left by the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
