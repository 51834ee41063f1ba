/*
 * Gives typed access to the dialog_connect layout: a RelativeLayout root with a close icon and a
 * time label. inflate builds the tree and calls bind, which checks iv_close_window before tv_time
 * and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class ConnectDialogBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivCloseWindow;

  public final TextView tvTime;

  private ConnectDialogBinding(RelativeLayout rootView, ImageView ivCloseWindow, TextView tvTime) {
    this.rootView = rootView;
    this.ivCloseWindow = ivCloseWindow;
    this.tvTime = tvTime;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ConnectDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done with addView after inflation rather than by the inflater, so the result
    // always wraps the dialog root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConnectDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close_window;
      ImageView ivCloseWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseWindow == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Both lookups have passed by this point, and the root itself is never searched for by id.
      return new ConnectDialogBinding((RelativeLayout) rootView, ivCloseWindow, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
