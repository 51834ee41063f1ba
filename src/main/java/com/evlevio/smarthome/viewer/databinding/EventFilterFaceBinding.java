/*
 * Binds the views of the event_filter_face layout. The inflate methods build the view tree and
 * pass its root to bind. bind finds three required children by ID and stores them, together with
 * the root, in final fields. If any child is absent, bind throws before constructing anything, so
 * a caller gets either a complete binding or an exception.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlevio.smarthome.viewer.R;

public final class EventFilterFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView eventTypeIv;

  @NonNull
  public final TextView eventTypeTv;

  @NonNull
  public final View filterCloseFace;

  /**
   * Holds the same ConstraintLayout as root, because bind casts the one root view and passes it
   * into both constructor slots.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public static EventFilterFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned tree is detached and its root gets
    // default layout parameters.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EventFilterFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches at this point, so parent only supplies layout parameters. The view
    // is added to parent below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.event_filter_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private EventFilterFaceBinding(@NonNull ConstraintLayout root, @NonNull ImageView eventTypeIv,
      @NonNull TextView eventTypeTv, @NonNull View filterCloseFace,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.eventTypeIv = eventTypeIv;
    this.eventTypeTv = eventTypeTv;
    this.filterCloseFace = filterCloseFace;
    this.rootView = rootView;
  }

  @NonNull
  public static EventFilterFaceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so after a break, id holds the ID that failed.
    // For example, if event_type_iv is found but event_type_tv is not, the throw names
    // event_type_tv and the filter_close_face lookup never runs.
    missingId: {
      id = R.id.event_type_iv;
      ImageView eventTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeIv == null) {
        break missingId;
      }

      id = R.id.event_type_tv;
      TextView eventTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeTv == null) {
        break missingId;
      }

      id = R.id.filter_close_face;
      View filterCloseFace = ViewBindings.findChildViewById(rootView, id);
      if (filterCloseFace == null) {
        break missingId;
      }

      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new EventFilterFaceBinding((ConstraintLayout) rootView, eventTypeIv, eventTypeTv,
          filterCloseFace, rootView1);
    }
    // getResourceName turns the failing int ID into its full resource name, of the form
    // package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
