/*
 * Wraps an already inflated LinearLayout that must contain a TextView with id tv_open_cloud; bind
 * is the only way to build it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OpenCloudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOpenCloud;

  private OpenCloudBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOpenCloud) {
    this.rootView = rootView;
    this.tvOpenCloud = tvOpenCloud;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenCloudBinding bind(@NonNull View rootView) {
    // With a single required child, a plain null check replaces the labelled block used for longer
    // lookups.
    int id = ViewIds.tv_open_cloud;
    TextView tvOpenCloud = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvOpenCloud == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new OpenCloudBinding((LinearLayout) rootView, tvOpenCloud);
  }
}
