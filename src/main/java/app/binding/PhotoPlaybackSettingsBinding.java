/*
 * Typed holder for four TextViews under a LinearLayout root. It has no inflate method, so bind
 * must be given a tree inflated elsewhere. bind either returns a holder with all four views or
 * throws.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class PhotoPlaybackSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvPlayback;

  @NonNull
  public final TextView tvSettig;

  @NonNull
  public final TextView tvYl;

  private PhotoPlaybackSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPhoto,
      @NonNull TextView tvPlayback, @NonNull TextView tvSettig, @NonNull TextView tvYl) {
    this.rootView = rootView;
    this.tvPhoto = tvPhoto;
    this.tvPlayback = tvPlayback;
    this.tvSettig = tvSettig;
    this.tvYl = tvYl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPlaybackSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id on that view. For example, if tv_photo and tv_playback
    // exist but tv_settig does not, the error names tv_settig and tv_yl is skipped.
    missingId: {
      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_playback;
      TextView tvPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayback == null) {
        break missingId;
      }

      id = R.id.tv_settig;
      TextView tvSettig = ViewBindings.findChildViewById(rootView, id);
      if (tvSettig == null) {
        break missingId;
      }

      id = R.id.tv_yl;
      TextView tvYl = ViewBindings.findChildViewById(rootView, id);
      if (tvYl == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast runs only after all four children are found.
      return new PhotoPlaybackSettingsBinding((LinearLayout) rootView, tvPhoto, tvPlayback,
          tvSettig, tvYl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
