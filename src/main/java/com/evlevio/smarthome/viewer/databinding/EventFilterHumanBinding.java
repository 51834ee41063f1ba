/*
 * Binds the views of the event_filter_human layout. inflate creates the tree from that layout and
 * always finishes through bind. bind resolves the image, the text and the filter_close_human view
 * under the root, then builds the holder. If a required view is missing, the NullPointerException
 * names the first one not found. The root and rootView fields refer to one and the same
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

public final class EventFilterHumanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView eventTypeIv;

  @NonNull
  public final TextView eventTypeTv;

  @NonNull
  public final View filterCloseHuman;

  /**
   * Same instance as root; it comes from the second cast of the root view in bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public static EventFilterHumanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EventFilterHumanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-wired to false, so attaching happens only through the explicit addView
    // that follows.
    View root = inflater.inflate(R.layout.event_filter_human, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private EventFilterHumanBinding(@NonNull ConstraintLayout root, @NonNull ImageView eventTypeIv,
      @NonNull TextView eventTypeTv, @NonNull View filterCloseHuman,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.eventTypeIv = eventTypeIv;
    this.eventTypeTv = eventTypeTv;
    this.filterCloseHuman = filterCloseHuman;
    this.rootView = rootView;
  }

  @NonNull
  public static EventFilterHumanBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id is assigned
    // before each lookup, so it always names the view that was not found. Lookups run in field
    // order, and the first miss wins.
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

      id = R.id.filter_close_human;
      View filterCloseHuman = ViewBindings.findChildViewById(rootView, id);
      if (filterCloseHuman == null) {
        break missingId;
      }

      // This cast fails with a ClassCastException, not the missing-view error, if the inflated
      // root is not a ConstraintLayout.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new EventFilterHumanBinding((ConstraintLayout) rootView, eventTypeIv, eventTypeTv,
          filterCloseHuman, rootView1);
    }
    // The message carries the full resource name of the failing ID, not its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
