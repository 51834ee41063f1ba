/*
 * Gives typed access to a RelativeLayout control panel made of a ZasdPtzView, two ImageViews and a
 * RockerControllerView. There is no inflate method, so callers pass an already inflated root to
 * bind. bind finds all four children in order and returns an immutable holder, or throws naming
 * the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.RockerControllerView;
import com.lanviza.ishome.view.ZasdPtzView;

import app.res.R;

public final class PtzControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZasdPtzView ccvContent;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final RockerControllerView rcvController;

  private PtzControlBinding(@NonNull RelativeLayout rootView, @NonNull ZasdPtzView ccvContent,
      @NonNull ImageView ivZoomIn, @NonNull ImageView ivZoomOut,
      @NonNull RockerControllerView rcvController) {
    this.rootView = rootView;
    this.ccvContent = ccvContent;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.rcvController = rcvController;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtzControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The result is assigned to the custom view type. A view with the right id but another class
      // therefore fails with ClassCastException here instead of taking the missing-view path.
      id = R.id.ccv_content;
      ZasdPtzView ccvContent = ViewBindings.findChildViewById(rootView, id);
      if (ccvContent == null) {
        break missingId;
      }

      id = R.id.iv_zoom_in;
      ImageView ivZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomIn == null) {
        break missingId;
      }

      id = R.id.iv_zoom_out;
      ImageView ivZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomOut == null) {
        break missingId;
      }

      id = R.id.rcv_controller;
      RockerControllerView rcvController = ViewBindings.findChildViewById(rootView, id);
      if (rcvController == null) {
        break missingId;
      }

      // The holder is built only once all four lookups are non-null. The root cast to
      // RelativeLayout comes after them.
      return new PtzControlBinding((RelativeLayout) rootView, ccvContent, ivZoomIn, ivZoomOut,
          rcvController);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
