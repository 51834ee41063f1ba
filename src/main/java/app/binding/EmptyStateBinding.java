/*
 * Binds a RelativeLayout holding an empty_icon image and an emtpy_tv text. SdcardBinding uses it
 * to bind its empty_layout include. Only bind is offered, so the caller supplies a root that
 * already exists. The first absent child ends binding with a NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  /**
   * This is the same object as rootView, so the layout field and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView emptyText;

  private EmptyStateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emptyIcon,
      @NonNull RelativeLayout layout, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.layout = layout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = ViewIds.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView. A root of another type throws ClassCastException here, before emtpy_tv is
      // checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = ViewIds.emtpy_tv;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new EmptyStateBinding((RelativeLayout) rootView, emptyIcon, layout, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
