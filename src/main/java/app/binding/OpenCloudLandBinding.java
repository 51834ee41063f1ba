/*
 * Binds a view tree whose LinearLayout root holds the TextView tv_open_cloud_land. No inflate
 * method is offered, so callers must inflate the root themselves and pass it to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class OpenCloudLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOpenCloudLand;

  private OpenCloudLandBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOpenCloudLand) {
    this.rootView = rootView;
    this.tvOpenCloudLand = tvOpenCloudLand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the single TextView below rootView. If it is absent, the exception names
   * tv_open_cloud_land; if it is present, the root is cast to LinearLayout, which throws
   * ClassCastException for any other root class.
   */
  @NonNull
  public static OpenCloudLandBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.tv_open_cloud_land;
      TextView tvOpenCloudLand = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCloudLand == null) {
        break missingId;
      }

      return new OpenCloudLandBinding((LinearLayout) rootView, tvOpenCloudLand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
