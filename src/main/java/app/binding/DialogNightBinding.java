/*
 * Gives typed access to the dialog_night layout: a ConstraintLayout root holding a RecyclerView
 * and three TextViews for title, cancel and confirm. Both inflate overloads create the view tree
 * with attachment switched off, optionally add it to a parent, and finish in bind. bind resolves
 * the four children in a fixed order and either returns a binding whose fields are all non-null or
 * throws with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class DialogNightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  private DialogNightBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentList, @NonNull TextView cancelText,
      @NonNull TextView confirmText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent, so any
    // params declared on the layout's root element are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; it is done by addView below. Passing
    // attachToParent true with a null parent therefore fails there with a NullPointerException.
    View root = inflater.inflate(LayoutRes.dialog_night, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNightBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The block exits early at the first null lookup, leaving id set to that view's id. If
    // rv_content is absent, the later TextViews are never searched, and the message names
    // rv_content.
    missingId: {
      id = ViewIds.rv_content;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when all four children were
      // found.
      return new DialogNightBinding((ConstraintLayout) rootView, contentList, cancelText,
          confirmText, titleText);
    }
    // getResourceName turns the int id into its package:type/entry form for the message. A missing
    // view is reported as a NullPointerException rather than returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
