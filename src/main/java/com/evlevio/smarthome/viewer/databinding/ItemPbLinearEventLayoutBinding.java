/*
 * Binds item_pb_linear_event_layout, an event row with eventDownloadIv, a nested eventFaceRv
 * RecyclerView, eventIv, and eventTimeTv and eventTypeTv labels. The inflate overloads produce the
 * view and pass its root to bind, which locates the five children in a fixed order. The private
 * constructor runs only when all are found, so the public fields are never null. A missing child
 * throws a NullPointerException naming its resource.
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

public final class ItemPbLinearEventLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eventDownloadIv;

  /**
   * Stored exactly as found in the layout; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView eventFaceRv;

  @NonNull
  public final ImageView eventIv;

  @NonNull
  public final TextView eventTimeTv;

  @NonNull
  public final TextView eventTypeTv;

  @NonNull
  public static ItemPbLinearEventLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPbLinearEventLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflating, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_pb_linear_event_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPbLinearEventLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On a null result the break skips the rest of the block. Because id was set just before that
    // lookup, the error names the first missing view, for example R.id.eventFaceRv if only that
    // one is absent.
    missingId: {
      id = R.id.eventDownloadIv;
      ImageView eventDownloadIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventDownloadIv == null) {
        break missingId;
      }

      id = R.id.eventFaceRv;
      RecyclerView eventFaceRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (eventFaceRv == null) {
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

      id = R.id.eventTypeTv;
      TextView eventTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventTypeTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails with
      // ClassCastException.
      return new ItemPbLinearEventLayoutBinding((ConstraintLayout) rootView, eventDownloadIv,
          eventFaceRv, eventIv, eventTimeTv, eventTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemPbLinearEventLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView eventDownloadIv, @NonNull RecyclerView eventFaceRv,
      @NonNull ImageView eventIv, @NonNull TextView eventTimeTv, @NonNull TextView eventTypeTv) {
    this.rootView = rootView;
    this.eventDownloadIv = eventDownloadIv;
    this.eventFaceRv = eventFaceRv;
    this.eventIv = eventIv;
    this.eventTimeTv = eventTimeTv;
    this.eventTypeTv = eventTypeTv;
  }
}
