/*
 * Holds typed references to a layout whose root is a LinearLayout holding four FrameLayouts and
 * four ImageViews. An instance can only come from bind, which looks up each child by id in a fixed
 * order and passes them to the private constructor once all eight are found. The first id with no
 * matching child ends the lookups and becomes a NullPointerException that names that resource.
 * There is no inflate method here, so callers inflate or include the layout themselves and pass
 * its root view to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomCtrlBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the incoming view to LinearLayout, so a root of any
   * other class fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHorizontalCapture;

  @NonNull
  public final FrameLayout flHorizontalVideo;

  @NonNull
  public final FrameLayout flHorizontalVoicSpeek;

  @NonNull
  public final FrameLayout flHorizontalVoice;

  @NonNull
  public final ImageView ivHorizontalCaptureBottom;

  @NonNull
  public final ImageView ivHorizontalSpeekBottom;

  @NonNull
  public final ImageView ivHorizontalVideoBottom;

  @NonNull
  public final ImageView ivHorizontalVoiceBottom;

  /**
   * Private, and called only from bind after every lookup came back non-null, so every public
   * field of a built instance refers to a real child view.
   */
  private BottomCtrlBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHorizontalCapture, @NonNull FrameLayout flHorizontalVideo,
      @NonNull FrameLayout flHorizontalVoicSpeek, @NonNull FrameLayout flHorizontalVoice,
      @NonNull ImageView ivHorizontalCaptureBottom, @NonNull ImageView ivHorizontalSpeekBottom,
      @NonNull ImageView ivHorizontalVideoBottom, @NonNull ImageView ivHorizontalVoiceBottom) {
    this.rootView = rootView;
    this.flHorizontalCapture = flHorizontalCapture;
    this.flHorizontalVideo = flHorizontalVideo;
    this.flHorizontalVoicSpeek = flHorizontalVoicSpeek;
    this.flHorizontalVoice = flHorizontalVoice;
    this.ivHorizontalCaptureBottom = ivHorizontalCaptureBottom;
    this.ivHorizontalSpeekBottom = ivHorizontalSpeekBottom;
    this.ivHorizontalVideoBottom = ivHorizontalVideoBottom;
    this.ivHorizontalVoiceBottom = ivHorizontalVoiceBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the eight ids in declaration order, and the first absent one decides the error: if both
   * fl_horizontal_video and iv_horizontal_voice_bottom are missing, the message names only
   * fl_horizontal_video.
   */
  @NonNull
  public static BottomCtrlBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a failure can report the missing view.
    int id;
    missingId: {
      id = ViewIds.fl_horizontal_capture;
      // A child that carries this id but is not a FrameLayout makes the cast throw
      // ClassCastException before the null check runs.
      FrameLayout flHorizontalCapture = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flHorizontalCapture == null) {
        // Leaves the labeled block with id still holding fl_horizontal_capture and skips every
        // later lookup.
        break missingId;
      }

      id = ViewIds.fl_horizontal_video;
      FrameLayout flHorizontalVideo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flHorizontalVideo == null) {
        break missingId;
      }

      id = ViewIds.fl_horizontal_voic_speek;
      FrameLayout flHorizontalVoicSpeek = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flHorizontalVoicSpeek == null) {
        break missingId;
      }

      id = ViewIds.fl_horizontal_voice;
      FrameLayout flHorizontalVoice = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flHorizontalVoice == null) {
        break missingId;
      }

      id = ViewIds.iv_horizontal_capture_bottom;
      ImageView ivHorizontalCaptureBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalCaptureBottom == null) {
        break missingId;
      }

      id = ViewIds.iv_horizontal_speek_bottom;
      ImageView ivHorizontalSpeekBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalSpeekBottom == null) {
        break missingId;
      }

      id = ViewIds.iv_horizontal_video_bottom;
      ImageView ivHorizontalVideoBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalVideoBottom == null) {
        break missingId;
      }

      id = ViewIds.iv_horizontal_voice_bottom;
      ImageView ivHorizontalVoiceBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalVoiceBottom == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is cast here, after its children
      // were found.
      return new BottomCtrlBinding((LinearLayout) rootView, flHorizontalCapture, flHorizontalVideo,
          flHorizontalVoicSpeek, flHorizontalVoice, ivHorizontalCaptureBottom,
          ivHorizontalSpeekBottom, ivHorizontalVideoBottom, ivHorizontalVoiceBottom);
    }
    // Only a break gets here, so id is the lookup that failed; getResourceName turns it into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
