/*
 * Holds typed references to a LinearLayout root and three children: an ImageView closeLand and two
 * TextViews, lookLand and sharedLand. With no inflate method, the holder is built only by bind on
 * a view that is already inflated; ZasdPlayerBinding binds its view_tip_land child this way. bind
 * finds the three ids in order and creates the holder only when every one is present.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import app.res.ViewIds;
public final class TipLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * closeLand comes from the id tv_close_land but is typed as ImageView, so the view under that id
   * must be an ImageView or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ImageView closeLand;

  /**
   * lookLand and sharedLand come from tv_look_land and tv_shared_land.
   */
  @NonNull
  public final TextView lookLand;

  @NonNull
  public final TextView sharedLand;

  private TipLandBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeLand,
      @NonNull TextView lookLand, @NonNull TextView sharedLand) {
    this.rootView = rootView;
    this.closeLand = closeLand;
    this.lookLand = lookLand;
    this.sharedLand = sharedLand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipLandBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out and is reported by its id.
    int id;
    // id tracks the current lookup, so a break leaves it at the first missing id and skips the
    // remaining searches.
    missingId: {
      id = ViewIds.tv_close_land;
      ImageView closeLand = ViewBindings.findChildViewById(rootView, id);
      if (closeLand == null) {
        break missingId;
      }

      id = ViewIds.tv_look_land;
      TextView lookLand = ViewBindings.findChildViewById(rootView, id);
      if (lookLand == null) {
        break missingId;
      }

      id = ViewIds.tv_shared_land;
      TextView sharedLand = ViewBindings.findChildViewById(rootView, id);
      if (sharedLand == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout.
      return new TipLandBinding((LinearLayout) rootView, closeLand, lookLand, sharedLand);
    }
    // Reached only through a break; the id becomes a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
