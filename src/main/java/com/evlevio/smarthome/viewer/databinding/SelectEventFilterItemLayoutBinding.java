/*
 * Wraps the select_event_filter_item_layout layout in an object whose fields point straight at its
 * ConstraintLayout root, an ImageView and a TextView, so callers need no findViewById calls of
 * their own. Either inflate overload inflates the layout and passes the result to bind, and bind
 * can also be called alone on a view inflated elsewhere. bind looks up both children under the
 * root and builds the holder only if both exist, so a returned instance never has a null field.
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

import com.evlevio.smarthome.viewer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectEventFilterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeEventIm;

  @NonNull
  public final TextView eventName;

  private SelectEventFilterItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeEventIm, @NonNull TextView eventName) {
    this.rootView = rootView;
    this.closeEventIm = closeEventIm;
    this.eventName = eventName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectEventFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectEventFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent is used only to compute layout
    // parameters for the root, and attaching happens by hand below. Passing attachToParent true
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.select_event_filter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectEventFilterItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_event_im;
      ImageView closeEventIm = ViewBindings.findChildViewById(rootView, id);
      if (closeEventIm == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      return new SelectEventFilterItemLayoutBinding((ConstraintLayout) rootView, closeEventIm,
          eventName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
