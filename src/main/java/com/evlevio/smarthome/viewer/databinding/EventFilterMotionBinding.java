/*
 * Binds the event_filter_motion layout. inflate builds the tree and always ends in bind. bind
 * finds the image, the text and the filter_close_motion view by ID before creating the holder. A
 * missing view makes bind throw a NullPointerException naming the first absent ID, so no partly
 * filled binding is ever returned. root and rootView both reference the single inflated
 * ConstraintLayout.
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

public final class EventFilterMotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView eventTypeIv;

  @NonNull
  public final TextView eventTypeTv;

  @NonNull
  public final View filterCloseMotion;

  /**
   * Refers to the same object as root; bind hands the one root view to both constructor
   * parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public static EventFilterMotionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the result is a detached tree whose root has default
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EventFilterMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation; attaching happens only through the addView
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.event_filter_motion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private EventFilterMotionBinding(@NonNull ConstraintLayout root, @NonNull ImageView eventTypeIv,
      @NonNull TextView eventTypeTv, @NonNull View filterCloseMotion,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.eventTypeIv = eventTypeIv;
    this.eventTypeTv = eventTypeTv;
    this.filterCloseMotion = filterCloseMotion;
    this.rootView = rootView;
  }

  @NonNull
  public static EventFilterMotionBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before every lookup, falling out of this block always leaves it naming the
    // view that returned null. Lookups run in the order event_type_iv, event_type_tv,
    // filter_close_motion.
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

      id = R.id.filter_close_motion;
      View filterCloseMotion = ViewBindings.findChildViewById(rootView, id);
      if (filterCloseMotion == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a ConstraintLayout, before any
      // holder is created.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new EventFilterMotionBinding((ConstraintLayout) rootView, eventTypeIv, eventTypeTv,
          filterCloseMotion, rootView1);
    }
    // The ID is turned into its full resource name so the error identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
