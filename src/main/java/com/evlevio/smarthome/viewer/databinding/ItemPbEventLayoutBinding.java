/*
 * Binds item_pb_event_layout, giving one event entry's eventDownloadIv, eventIv, eventTimeTv and
 * eventTypeIv as fields. Callers either inflate a new view or pass an existing one to bind. bind
 * resolves the four ids in order inside a labeled block and constructs the holder only after every
 * lookup succeeds. The first missing id ends binding with a NullPointerException carrying that
 * resource name.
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

public final class ItemPbEventLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eventDownloadIv;

  @NonNull
  public final ImageView eventIv;

  @NonNull
  public final TextView eventTimeTv;

  @NonNull
  public final ImageView eventTypeIv;

  @NonNull
  public static ItemPbEventLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPbEventLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root itself; the optional addView afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pb_event_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPbEventLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that a break names the failing view. For example, a
    // missing eventTimeTv yields its name and the eventTypeIv lookup never runs.
    missingId: {
      id = R.id.eventDownloadIv;
      ImageView eventDownloadIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventDownloadIv == null) {
        break missingId;
      }

      id = R.id.eventIv;
      ImageView eventIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventIv == null) {
        break missingId;
      }

      id = R.id.eventTimeTv;
      TextView eventTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventTimeTv == null) {
        break missingId;
      }

      id = R.id.eventTypeIv;
      ImageView eventTypeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventTypeIv == null) {
        break missingId;
      }

      // rootView is cast rather than checked, so a root that is not a ConstraintLayout raises
      // ClassCastException here.
      return new ItemPbEventLayoutBinding((ConstraintLayout) rootView, eventDownloadIv, eventIv,
          eventTimeTv, eventTypeIv);
    }
    // Name resolution runs only on the failure path, so the resource lookup costs nothing when all
    // views are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemPbEventLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView eventDownloadIv, @NonNull ImageView eventIv, @NonNull TextView eventTimeTv,
      @NonNull ImageView eventTypeIv) {
    this.rootView = rootView;
    this.eventDownloadIv = eventDownloadIv;
    this.eventIv = eventIv;
    this.eventTimeTv = eventTimeTv;
    this.eventTypeIv = eventTypeIv;
  }
}
