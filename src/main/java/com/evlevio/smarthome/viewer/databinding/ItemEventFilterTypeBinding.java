/*
 * Binds the item_event_filter_type layout, exposing two image views, a name label and two plain
 * views as typed fields. inflate builds the view tree and hands its root to bind. bind looks up
 * five children by id inside a labeled block and calls the private constructor only if all are
 * found, so every public field is non-null once an instance exists.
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

public final class ItemEventFilterTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eventTypeIv;

  @NonNull
  public final ImageView eventTypeLockIv;

  @NonNull
  public final TextView eventTypeNameTv;

  @NonNull
  public final View eventTypeRightView;

  /**
   * eventTypeRoot is a child found by its own id, not the outer ConstraintLayout returned by
   * getRoot().
   */
  @NonNull
  public final View eventTypeRoot;

  @NonNull
  public static ItemEventFilterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventFilterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; when attachToParent is true the root is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_event_filter_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventFilterTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id is overwritten before each one, so on the first null
    // the break leaves id naming that view. If eventTypeLockIv were missing, the error would name
    // it even when later views are also absent.
    missingId: {
      id = R.id.eventTypeIv;
      ImageView eventTypeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventTypeIv == null) {
        break missingId;
      }

      id = R.id.eventTypeLockIv;
      ImageView eventTypeLockIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventTypeLockIv == null) {
        break missingId;
      }

      id = R.id.eventTypeNameTv;
      TextView eventTypeNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventTypeNameTv == null) {
        break missingId;
      }

      id = R.id.eventTypeRightView;
      View eventTypeRightView = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeRightView == null) {
        break missingId;
      }

      id = R.id.eventTypeRoot;
      View eventTypeRoot = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeRoot == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout fails with ClassCastException if bind is given
      // another root type.
      return new ItemEventFilterTypeBinding((ConstraintLayout) rootView, eventTypeIv,
          eventTypeLockIv, eventTypeNameTv, eventTypeRightView, eventTypeRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemEventFilterTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView eventTypeIv, @NonNull ImageView eventTypeLockIv,
      @NonNull TextView eventTypeNameTv, @NonNull View eventTypeRightView,
      @NonNull View eventTypeRoot) {
    this.rootView = rootView;
    this.eventTypeIv = eventTypeIv;
    this.eventTypeLockIv = eventTypeLockIv;
    this.eventTypeNameTv = eventTypeNameTv;
    this.eventTypeRightView = eventTypeRightView;
    this.eventTypeRoot = eventTypeRoot;
  }
}
