/*
 * Gives typed access to a LinearLayout row holding seven FrameLayouts, six ImageViews, two inner
 * LinearLayouts and one TextView. It has no inflate method, so a caller must already own the
 * inflated tree and pass its root to bind. bind resolves all sixteen children in a fixed order and
 * builds the holder only when every one exists. Otherwise it throws, naming the first absent id.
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

import app.res.R;

public final class HorizontalControlsBinding implements ViewBinding {
  /**
   * This is the row passed to bind, stored after a cast. Every other field is a view found beneath
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHorizontal3dLand;

  @NonNull
  public final FrameLayout flHorizontalCapture;

  @NonNull
  public final FrameLayout flHorizontalClarity;

  @NonNull
  public final FrameLayout flHorizontalPtz;

  @NonNull
  public final FrameLayout flHorizontalVideo;

  @NonNull
  public final FrameLayout flHorizontalVoicSpeek;

  @NonNull
  public final FrameLayout flHorizontalVoice;

  @NonNull
  public final ImageView ivHorizontal3dLand;

  @NonNull
  public final ImageView ivHorizontalCapture;

  @NonNull
  public final ImageView ivHorizontalPtz;

  @NonNull
  public final ImageView ivHorizontalSpeek;

  @NonNull
  public final ImageView ivHorizontalVideo;

  @NonNull
  public final ImageView ivHorizontalVoice;

  @NonNull
  public final LinearLayout llHorizontalView;

  @NonNull
  public final LinearLayout llZoomLand;

  @NonNull
  public final TextView tvClarityLand;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private HorizontalControlsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHorizontal3dLand, @NonNull FrameLayout flHorizontalCapture,
      @NonNull FrameLayout flHorizontalClarity, @NonNull FrameLayout flHorizontalPtz,
      @NonNull FrameLayout flHorizontalVideo, @NonNull FrameLayout flHorizontalVoicSpeek,
      @NonNull FrameLayout flHorizontalVoice, @NonNull ImageView ivHorizontal3dLand,
      @NonNull ImageView ivHorizontalCapture, @NonNull ImageView ivHorizontalPtz,
      @NonNull ImageView ivHorizontalSpeek, @NonNull ImageView ivHorizontalVideo,
      @NonNull ImageView ivHorizontalVoice, @NonNull LinearLayout llHorizontalView,
      @NonNull LinearLayout llZoomLand, @NonNull TextView tvClarityLand) {
    this.rootView = rootView;
    this.flHorizontal3dLand = flHorizontal3dLand;
    this.flHorizontalCapture = flHorizontalCapture;
    this.flHorizontalClarity = flHorizontalClarity;
    this.flHorizontalPtz = flHorizontalPtz;
    this.flHorizontalVideo = flHorizontalVideo;
    this.flHorizontalVoicSpeek = flHorizontalVoicSpeek;
    this.flHorizontalVoice = flHorizontalVoice;
    this.ivHorizontal3dLand = ivHorizontal3dLand;
    this.ivHorizontalCapture = ivHorizontalCapture;
    this.ivHorizontalPtz = ivHorizontalPtz;
    this.ivHorizontalSpeek = ivHorizontalSpeek;
    this.ivHorizontalVideo = ivHorizontalVideo;
    this.ivHorizontalVoice = ivHorizontalVoice;
    this.llHorizontalView = llHorizontalView;
    this.llZoomLand = llZoomLand;
    this.tvClarityLand = tvClarityLand;
  }

  /**
   * This overrides ViewBinding.getRoot with a narrower return type, so callers can use
   * LinearLayout methods on the row without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalControlsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one assigns id before searching, so a null result
    // leaves id on the failing view when it breaks out. For example, if the first six FrameLayouts
    // are present but fl_horizontal_voice is absent, the block exits on the seventh lookup and the
    // nine lookups after it never run.
    missingId: {
      id = R.id.fl_horizontal_3d_land;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself, and returns null when no view carries the id. The generic result is cast to
      // the declared type on assignment. A view with this id but a different class therefore
      // throws ClassCastException instead of taking the missing-view path.
      FrameLayout flHorizontal3dLand = ViewBindings.findChildViewById(rootView, id);
      if (flHorizontal3dLand == null) {
        break missingId;
      }

      id = R.id.fl_horizontal_capture;
      FrameLayout flHorizontalCapture = ViewBindings.findChildViewById(rootView, id);
      if (flHorizontalCapture == null) {
        break missingId;
      }

      id = R.id.fl_horizontal_clarity;
      FrameLayout flHorizontalClarity = ViewBindings.findChildViewById(rootView, id);
      if (flHorizontalClarity == null) {
        break missingId;
      }

      id = R.id.fl_horizontal_ptz;
      FrameLayout flHorizontalPtz = ViewBindings.findChildViewById(rootView, id);
      if (flHorizontalPtz == null) {
        break missingId;
      }

      id = R.id.fl_horizontal_video;
      FrameLayout flHorizontalVideo = ViewBindings.findChildViewById(rootView, id);
      if (flHorizontalVideo == null) {
        break missingId;
      }

      id = R.id.fl_horizontal_voic_speek;
      FrameLayout flHorizontalVoicSpeek = ViewBindings.findChildViewById(rootView, id);
      if (flHorizontalVoicSpeek == null) {
        break missingId;
      }

      id = R.id.fl_horizontal_voice;
      FrameLayout flHorizontalVoice = ViewBindings.findChildViewById(rootView, id);
      if (flHorizontalVoice == null) {
        break missingId;
      }

      id = R.id.iv_horizontal_3d_land;
      ImageView ivHorizontal3dLand = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontal3dLand == null) {
        break missingId;
      }

      id = R.id.iv_horizontal_capture;
      ImageView ivHorizontalCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalCapture == null) {
        break missingId;
      }

      id = R.id.iv_horizontal_ptz;
      ImageView ivHorizontalPtz = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalPtz == null) {
        break missingId;
      }

      id = R.id.iv_horizontal_speek;
      ImageView ivHorizontalSpeek = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalSpeek == null) {
        break missingId;
      }

      id = R.id.iv_horizontal_video;
      ImageView ivHorizontalVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalVideo == null) {
        break missingId;
      }

      id = R.id.iv_horizontal_voice;
      ImageView ivHorizontalVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalVoice == null) {
        break missingId;
      }

      id = R.id.ll_horizontal_view;
      LinearLayout llHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (llHorizontalView == null) {
        break missingId;
      }

      id = R.id.ll_zoom_land;
      LinearLayout llZoomLand = ViewBindings.findChildViewById(rootView, id);
      if (llZoomLand == null) {
        break missingId;
      }

      id = R.id.tv_clarity_land;
      TextView tvClarityLand = ViewBindings.findChildViewById(rootView, id);
      if (tvClarityLand == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, so a wrong root type surfaces as a
      // ClassCastException only after all sixteen lookups succeed.
      return new HorizontalControlsBinding((LinearLayout) rootView, flHorizontal3dLand,
          flHorizontalCapture, flHorizontalClarity, flHorizontalPtz, flHorizontalVideo,
          flHorizontalVoicSpeek, flHorizontalVoice, ivHorizontal3dLand, ivHorizontalCapture,
          ivHorizontalPtz, ivHorizontalSpeek, ivHorizontalVideo, ivHorizontalVoice,
          llHorizontalView, llZoomLand, tvClarityLand);
    }
    // This is reached only through a break. getResourceName converts the stored numeric id to its
    // resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
