/*
 * Wraps a RelativeLayout root that must contain a ZasdPtzView under ccv_content_land. There is
 * only bind, so the tree must come from elsewhere. The nested player binding in
 * DoublePlayerBinding builds one from its horizontal_rocker_panel include. Construction fails with
 * a NullPointerException if the child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.ZasdPtzView;

import app.res.R;

public final class PtzContentLandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZasdPtzView ptzView;

  private PtzContentLandBinding(@NonNull RelativeLayout rootView,
      @NonNull ZasdPtzView ptzView) {
    this.rootView = rootView;
    this.ptzView = ptzView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtzContentLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The assignment fixes the expected type. A view with this id of another class throws
      // ClassCastException instead of taking the missing-view path.
      id = R.id.ccv_content_land;
      ZasdPtzView ptzView = ViewBindings.findChildViewById(rootView, id);
      if (ptzView == null) {
        break missingId;
      }

      // The root cast comes after the lookup. A non-RelativeLayout root fails here with
      // ClassCastException.
      return new PtzContentLandBinding((RelativeLayout) rootView, ptzView);
    }
    // When nested inside another binding, this exception propagates out of that binding's bind
    // unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
