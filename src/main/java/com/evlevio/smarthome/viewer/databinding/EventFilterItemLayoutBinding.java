/*
 * Binds the event_filter_item_layout view tree. inflate builds the tree, and bind looks up the
 * checkbox, the name text and the child with ID view beneath the root. bind throws before
 * construction if any of them is absent. The holder exposes the root through getRoot and the three
 * children as public final fields.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlevio.smarthome.viewer.R;

public final class EventFilterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox eventCheckbox;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final View view;

  private EventFilterItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox eventCheckbox, @NonNull TextView eventName, @NonNull View view) {
    this.rootView = rootView;
    this.eventCheckbox = eventCheckbox;
    this.eventName = eventName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent, if given, only shapes the layout parameters, and
    // the view is added to it afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.event_filter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventFilterItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order event_checkbox, event_name, view. The first lookup that returns null
    // breaks out with id still set to its ID and reaches the throw below.
    missingId: {
      id = R.id.event_checkbox;
      CheckBox eventCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (eventCheckbox == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new EventFilterItemLayoutBinding((ConstraintLayout) rootView, eventCheckbox, eventName,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text appends the full resource name, so a missing event_name reports that name
    // rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
