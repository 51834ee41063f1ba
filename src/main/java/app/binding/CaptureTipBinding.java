/*
 * Holds typed references to a RelativeLayout root and its two image children, captureImage and
 * playerImage. There is no inflate method, so the holder is built only by bind over a view already
 * in a tree; ZasdPlayerBinding does this for its view_capture_tip child. bind looks up both ids in
 * order and throws with the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.CustomAngleImageView;


import app.res.ViewIds;
public final class CaptureTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * captureImage is found under iv_capture_pic and must be a CustomAngleImageView, while
   * playerImage comes from iv_player_video.
   */
  @NonNull
  public final CustomAngleImageView captureImage;

  @NonNull
  public final ImageView playerImage;

  private CaptureTipBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomAngleImageView captureImage, @NonNull ImageView playerImage) {
    this.rootView = rootView;
    this.captureImage = captureImage;
    this.playerImage = playerImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureTipBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out and is reported by its id.
    int id;
    // id is set before each search, so if iv_capture_pic is missing the search stops there and
    // iv_player_video is never looked up.
    missingId: {
      id = ViewIds.iv_capture_pic;
      CustomAngleImageView captureImage = ViewBindings.findChildViewById(rootView, id);
      if (captureImage == null) {
        break missingId;
      }

      id = ViewIds.iv_player_video;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      // The view passed in must itself be a RelativeLayout; otherwise this cast throws after both
      // lookups succeed.
      return new CaptureTipBinding((RelativeLayout) rootView, captureImage, playerImage);
    }
    // Only a break reaches here, and the exception names the first missing id by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
