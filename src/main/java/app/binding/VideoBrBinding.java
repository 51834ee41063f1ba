/*
 * Binds an already inflated layout, rooted at a RelativeLayout, to its single required TextView
 * found under tv_video_time_br. No inflate is offered, so callers pass the root themselves. If the
 * text view is missing, bind throws a NullPointerException with that id's resource name, and a
 * root of another type fails the cast with ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class VideoBrBinding implements ViewBinding {
  @NonNull 
  private final RelativeLayout root;

  @NonNull
  public final TextView videoTimeText;

  private VideoBrBinding(@NonNull RelativeLayout root, @NonNull TextView videoTimeText) {
    this.root = root;
    this.videoTimeText = videoTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoBrBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.tv_video_time_br;
      TextView videoTimeText = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeText == null) {
        break missingId;
      }

      return new VideoBrBinding((RelativeLayout) rootView, videoTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
