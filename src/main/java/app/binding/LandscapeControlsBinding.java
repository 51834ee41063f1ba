/*
 * Binds a LinearLayout-rooted view tree of fourteen children found by id: six FrameLayouts, five
 * ImageViews, two LinearLayouts and one TextView. It has no inflate method.
 * ActivityMultilayerBinding calls bind with the view found under ViewIds.view_player_bottom_lannd
 * and keeps the result as viewPlayerBottomLannd. bind looks up each id in a fixed order and throws
 * NullPointerException naming the first missing one, so a partly built instance never escapes.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class LandscapeControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHorizontalCaptureLand;

  @NonNull
  public final FrameLayout flHorizontalClarity;

  @NonNull
  public final FrameLayout flHorizontalFullscreenLand;

  @NonNull
  public final FrameLayout flHorizontalVideoLand;

  @NonNull
  public final FrameLayout flHorizontalVoicSpeekLand;

  @NonNull
  public final FrameLayout flHorizontalVoiceLand;

  @NonNull
  public final ImageView ivHorizontalCapture;

  @NonNull
  public final ImageView ivHorizontalPtz;

  @NonNull
  public final ImageView ivHorizontalSpeekLand;

  @NonNull
  public final ImageView ivHorizontalVideoLand;

  @NonNull
  public final ImageView ivHorizontalVoiceLand;

  @NonNull
  public final LinearLayout llHorizontalView;

  @NonNull
  public final LinearLayout llZoomLand;

  @NonNull
  public final TextView tvClarityLand;

  /**
   * Private and called only from bind after all fourteen lookups succeeded, so every public field
   * is non-null once constructed.
   */
  private LandscapeControlsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHorizontalCaptureLand,
      @NonNull FrameLayout flHorizontalClarity, @NonNull FrameLayout flHorizontalFullscreenLand,
      @NonNull FrameLayout flHorizontalVideoLand, @NonNull FrameLayout flHorizontalVoicSpeekLand,
      @NonNull FrameLayout flHorizontalVoiceLand, @NonNull ImageView ivHorizontalCapture,
      @NonNull ImageView ivHorizontalPtz, @NonNull ImageView ivHorizontalSpeekLand,
      @NonNull ImageView ivHorizontalVideoLand, @NonNull ImageView ivHorizontalVoiceLand,
      @NonNull LinearLayout llHorizontalView, @NonNull LinearLayout llZoomLand,
      @NonNull TextView tvClarityLand) {
    this.rootView = rootView;
    this.flHorizontalCaptureLand = flHorizontalCaptureLand;
    this.flHorizontalClarity = flHorizontalClarity;
    this.flHorizontalFullscreenLand = flHorizontalFullscreenLand;
    this.flHorizontalVideoLand = flHorizontalVideoLand;
    this.flHorizontalVoicSpeekLand = flHorizontalVoicSpeekLand;
    this.flHorizontalVoiceLand = flHorizontalVoiceLand;
    this.ivHorizontalCapture = ivHorizontalCapture;
    this.ivHorizontalPtz = ivHorizontalPtz;
    this.ivHorizontalSpeekLand = ivHorizontalSpeekLand;
    this.ivHorizontalVideoLand = ivHorizontalVideoLand;
    this.ivHorizontalVoiceLand = ivHorizontalVoiceLand;
    this.llHorizontalView = llHorizontalView;
    this.llZoomLand = llZoomLand;
    this.tvClarityLand = tvClarityLand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Searches descendants of rootView at any depth, not just direct children, and for a repeated id
   * the first match found wins. When reached from ActivityMultilayerBinding, a failure here names
   * one of these ids rather than view_player_bottom_lannd.
   */
  @NonNull
  public static LandscapeControlsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block and reports the missing id.
    int id;
    missingId: {
      // Order is six FrameLayouts, then five ImageViews, two LinearLayouts and the TextView. For
      // example, with fl_horizontal_clarity and tv_clarity_land both absent, the break happens at
      // the second lookup and only fl_horizontal_clarity is reported.
      id = ViewIds.fl_horizontal_capture_land;
      FrameLayout flHorizontalCaptureLand = ViewBindings.findChildViewById(rootView, id);
      if (flHorizontalCaptureLand == null) {
        break missingId;
      }

      id = ViewIds.fl_horizontal_clarity;
      FrameLayout flHorizontalClarity = ViewBindings.findChildViewById(rootView, id);
      if (flHorizontalClarity == null) {
        break missingId;
      }

      id = ViewIds.fl_horizontal_fullscreen_land;
      FrameLayout flHorizontalFullscreenLand = ViewBindings.findChildViewById(rootView, id);
      if (flHorizontalFullscreenLand == null) {
        break missingId;
      }

      id = ViewIds.fl_horizontal_video_land;
      FrameLayout flHorizontalVideoLand = ViewBindings.findChildViewById(rootView, id);
      if (flHorizontalVideoLand == null) {
        break missingId;
      }

      // Each result is cast to the declared local type through the generic return of
      // findChildViewById. A view with this id but another type throws ClassCastException rather
      // than taking the missing-id path.
      id = ViewIds.fl_horizontal_voic_speek_land;
      FrameLayout flHorizontalVoicSpeekLand = ViewBindings.findChildViewById(rootView, id);
      if (flHorizontalVoicSpeekLand == null) {
        break missingId;
      }

      id = ViewIds.fl_horizontal_voice_land;
      FrameLayout flHorizontalVoiceLand = ViewBindings.findChildViewById(rootView, id);
      if (flHorizontalVoiceLand == null) {
        break missingId;
      }

      id = ViewIds.iv_horizontal_capture;
      ImageView ivHorizontalCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalCapture == null) {
        break missingId;
      }

      id = ViewIds.iv_horizontal_ptz;
      ImageView ivHorizontalPtz = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalPtz == null) {
        break missingId;
      }

      id = ViewIds.iv_horizontal_speek_land;
      ImageView ivHorizontalSpeekLand = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalSpeekLand == null) {
        break missingId;
      }

      id = ViewIds.iv_horizontal_video_land;
      ImageView ivHorizontalVideoLand = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalVideoLand == null) {
        break missingId;
      }

      id = ViewIds.iv_horizontal_voice_land;
      ImageView ivHorizontalVoiceLand = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalVoiceLand == null) {
        break missingId;
      }

      // ll_horizontal_view is a child LinearLayout distinct from the LinearLayout root, which has
      // no public field and is reachable only through getRoot.
      id = ViewIds.ll_horizontal_view;
      LinearLayout llHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (llHorizontalView == null) {
        break missingId;
      }

      id = ViewIds.ll_zoom_land;
      LinearLayout llZoomLand = ViewBindings.findChildViewById(rootView, id);
      if (llZoomLand == null) {
        break missingId;
      }

      id = ViewIds.tv_clarity_land;
      TextView tvClarityLand = ViewBindings.findChildViewById(rootView, id);
      if (tvClarityLand == null) {
        break missingId;
      }

      // The final cast requires a LinearLayout root; another root type throws ClassCastException
      // after all lookups have passed.
      return new LandscapeControlsBinding((LinearLayout) rootView, flHorizontalCaptureLand,
          flHorizontalClarity, flHorizontalFullscreenLand, flHorizontalVideoLand,
          flHorizontalVoicSpeekLand, flHorizontalVoiceLand, ivHorizontalCapture, ivHorizontalPtz,
          ivHorizontalSpeekLand, ivHorizontalVideoLand, ivHorizontalVoiceLand, llHorizontalView,
          llZoomLand, tvClarityLand);
    }
    // id still holds the constant from the lookup that failed, and getResourceName converts it to
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
