/*
 * Binds a layout rooted at a RelativeLayout with one required TextView, tv_video_time. Only bind
 * is offered, so the root comes from an inflation done elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoTimeBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView tvVideoTime;

  private VideoTimeBinding3(@NonNull RelativeLayout root, @NonNull TextView tvVideoTime) {
    this.root = root;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoTimeBinding3 bind(@NonNull View rootView) {
    int id = ViewIds.tv_video_time;
    TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
    // A missing child throws before the cast, naming tv_video_time by its resource name. A root of
    // another type fails at the cast instead.
    if (tvVideoTime == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new VideoTimeBinding3((RelativeLayout) rootView, tvVideoTime);
  }
}
