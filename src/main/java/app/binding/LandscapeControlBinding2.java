/*
 * Binds an existing RelativeLayout-rooted view to eight child views of mixed types, including a
 * ProgressImageView and a nested RelativeLayout. The class has no inflate method, so callers must
 * pass bind a view that already holds this layout. bind returns a binding only if all eight ids
 * are found and otherwise throws, so every public field of a returned binding is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import com.lanviza.ishome.view.ProgressImageView;

public final class LandscapeControlBinding2 implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView icoLandBack;

  public final TextView icoLandTitle;

  public final ImageView iv4gStatusLand;

  /**
   * Typed as ProgressImageView rather than ImageView, so the view under iv_batter_new_land must be
   * that class or bind fails with ClassCastException.
   */
  public final ProgressImageView ivBatterNewLand;

  public final ImageView ivPowerOnLand;

  public final LinearLayout llContentTip;

  public final RelativeLayout rePowerContentLand;

  public final TextView tvFlowLand;

  private LandscapeControlBinding2(RelativeLayout rootView, ImageView icoLandBack, TextView icoLandTitle, ImageView iv4gStatusLand, ProgressImageView ivBatterNewLand, ImageView ivPowerOnLand, LinearLayout llContentTip, RelativeLayout rePowerContentLand, TextView tvFlowLand) {
    this.rootView = rootView;
    this.icoLandBack = icoLandBack;
    this.icoLandTitle = icoLandTitle;
    this.iv4gStatusLand = iv4gStatusLand;
    this.ivBatterNewLand = ivBatterNewLand;
    this.ivPowerOnLand = ivPowerOnLand;
    this.llContentTip = llContentTip;
    this.rePowerContentLand = rePowerContentLand;
    this.tvFlowLand = tvFlowLand;
  }

  /**
   * Each lookup is cast to its field type at once. A view of the wrong class under a known id
   * therefore fails with ClassCastException at that lookup, while a missing id ends in the
   * NullPointerException below after the earlier ids were resolved.
   */
  public static LandscapeControlBinding2 bind(View view) {
    int id = ViewIds.ico_land_back;
    ImageView icoLandBack = (ImageView)ViewBindings.findChildViewById(view, id);
    if (icoLandBack != null) {
      id = ViewIds.ico_land_title;
      TextView icoLandTitle = (TextView)ViewBindings.findChildViewById(view, id);
      if (icoLandTitle != null) {
        id = ViewIds.iv_4g_status_land;
        ImageView iv4gStatusLand = (ImageView)ViewBindings.findChildViewById(view, id);
        if (iv4gStatusLand != null) {
          id = ViewIds.iv_batter_new_land;
          ProgressImageView ivBatterNewLand = (ProgressImageView)ViewBindings.findChildViewById(view, id);
          if (ivBatterNewLand != null) {
            id = ViewIds.iv_power_on_land;
            ImageView ivPowerOnLand = (ImageView)ViewBindings.findChildViewById(view, id);
            if (ivPowerOnLand != null) {
              id = ViewIds.ll_content_tip;
              LinearLayout llContentTip = (LinearLayout)ViewBindings.findChildViewById(view, id);
              if (llContentTip != null) {
                id = ViewIds.re_power_content_land;
                RelativeLayout rePowerContentLand = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                if (rePowerContentLand != null) {
                  id = ViewIds.tv_flow_land;
                  TextView tvFlowLand = (TextView)ViewBindings.findChildViewById(view, id);
                  if (tvFlowLand != null)
                    return new LandscapeControlBinding2((RelativeLayout)view, icoLandBack, icoLandTitle, iv4gStatusLand, ivBatterNewLand, ivPowerOnLand, llContentTip, rePowerContentLand, tvFlowLand); 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // The message names whichever id was attempted last: if every view through
    // re_power_content_land is found but tv_flow_land is not, the message names tv_flow_land.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
