/*
 * Binds the event_filter_layout view tree: a background container, a RecyclerView list, a confirm
 * view, an image and a text. inflate creates the tree and delegates to bind, which resolves all
 * five by ID under the root and then builds the holder. A missing view ends bind with a
 * NullPointerException naming the first absent ID. The root is kept privately and returned by
 * getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlevio.smarthome.viewer.R;

public final class EventFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID under the root, so it is a separate ConstraintLayout nested inside rootView, not
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout eventFilterBackgroundView;

  /**
   * Only the RecyclerView widget is bound here; nothing in this class sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView eventFilterList;

  @NonNull
  public final View filterConfirmBtn;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textView6;

  private EventFilterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout eventFilterBackgroundView, @NonNull RecyclerView eventFilterList,
      @NonNull View filterConfirmBtn, @NonNull ImageView imageView5, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.eventFilterBackgroundView = eventFilterBackgroundView;
    this.eventFilterList = eventFilterList;
    this.filterConfirmBtn = filterConfirmBtn;
    this.imageView5 = imageView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument means inflation never attaches, whatever attachToParent says. Attaching
    // is a separate addView step, which keeps bind working on the bare inflated root.
    View root = inflater.inflate(R.layout.event_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in order: background, list, confirm view, imageView5, textView6. id is
    // updated before each one, so a break leaves it holding the ID of the first view not found.
    // For example, with the list missing, the message names event_filter_list and the later three
    // are never searched.
    missingId: {
      id = R.id.event_filter_background_view;
      ConstraintLayout eventFilterBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (eventFilterBackgroundView == null) {
        break missingId;
      }

      id = R.id.event_filter_list;
      RecyclerView eventFilterList = ViewBindings.findChildViewById(rootView, id);
      if (eventFilterList == null) {
        break missingId;
      }

      id = R.id.filter_confirm_btn;
      View filterConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterConfirmBtn == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast makes a ConstraintLayout root a precondition; a different root class raises
      // ClassCastException here.
      return new EventFilterLayoutBinding((ConstraintLayout) rootView,
          eventFilterBackgroundView, eventFilterList, filterConfirmBtn, imageView5, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the full package:id/entry resource name for the failing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
