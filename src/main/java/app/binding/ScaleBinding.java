/*
 * Binds an existing LinearLayout whose children iv_scale_in and iv_scale_zoom are TextViews. Only
 * bind is offered, so the caller supplies the root. bind looks the two up in order and throws a
 * NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class ScaleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView ivScaleIn;

  public final TextView ivScaleZoom;

  private ScaleBinding(LinearLayout rootView, TextView ivScaleIn, TextView ivScaleZoom) {
    this.rootView = rootView;
    this.ivScaleIn = ivScaleIn;
    this.ivScaleZoom = ivScaleZoom;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScaleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_scale_in;
      // The generic lookup is assigned to TextView, so a view of another type under this id throws
      // ClassCastException here.
      TextView ivScaleIn = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleIn == null) {
        break missingId;
      }

      id = R.id.iv_scale_zoom;
      TextView ivScaleZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleZoom == null) {
        break missingId;
      }

      return new ScaleBinding((LinearLayout) rootView, ivScaleIn, ivScaleZoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
