/*
 * Binds item_pb_event_hour_layout, which exposes a single hourTv label under a ConstraintLayout
 * root. inflate creates the tree, and bind checks that hourTv exists, returning the holder or
 * throwing a NullPointerException with the resource name.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlevio.smarthome.viewer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPbEventHourLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public static ItemPbEventHourLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPbEventHourLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added manually below, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_pb_event_hour_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPbEventHourLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one required child the labeled block has one exit: a null hourTv leaves id as
    // R.id.hourTv for the message.
    missingId: {
      id = R.id.hourTv;
      TextView hourTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ItemPbEventHourLayoutBinding((ConstraintLayout) rootView, hourTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemPbEventHourLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hourTv) {
    this.rootView = rootView;
    this.hourTv = hourTv;
  }
}
