/*
 * Binds item_event_package, an entry holding two image views, a text label and a nested
 * RecyclerView. Both inflate overloads reach bind, which finds the four children under the root
 * and returns a holder only when all are present; otherwise it throws with the missing resource
 * name. No adapter or layout manager is set on eventTypeRV here, so callers configure it after
 * binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEventPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eventIv;

  @NonNull
  public final ImageView eventPlayIc;

  @NonNull
  public final TextView eventTimeOrCountTv;

  @NonNull
  public final RecyclerView eventTypeRV;

  @NonNull
  public static ItemEventPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps inflation from adding the view. addView below does that when
    // requested, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_event_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventPackageBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path with id already set to that
    // view's identifier.
    missingId: {
      id = R.id.eventIv;
      ImageView eventIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventIv == null) {
        break missingId;
      }

      id = R.id.eventPlayIc;
      ImageView eventPlayIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventPlayIc == null) {
        break missingId;
      }

      id = R.id.eventTimeOrCountTv;
      TextView eventTimeOrCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventTimeOrCountTv == null) {
        break missingId;
      }

      id = R.id.eventTypeRV;
      // The cast assumes eventTypeRV in the layout is a RecyclerView or a subclass; any other type
      // throws ClassCastException.
      RecyclerView eventTypeRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (eventTypeRV == null) {
        break missingId;
      }

      return new ItemEventPackageBinding((ConstraintLayout) rootView, eventIv, eventPlayIc,
          eventTimeOrCountTv, eventTypeRV);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemEventPackageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView eventIv,
      @NonNull ImageView eventPlayIc, @NonNull TextView eventTimeOrCountTv,
      @NonNull RecyclerView eventTypeRV) {
    this.rootView = rootView;
    this.eventIv = eventIv;
    this.eventPlayIc = eventPlayIc;
    this.eventTimeOrCountTv = eventTimeOrCountTv;
    this.eventTypeRV = eventTypeRV;
  }
}
