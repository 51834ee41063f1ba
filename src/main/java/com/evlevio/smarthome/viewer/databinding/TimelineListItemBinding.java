/*
 * Binds the timeline_list_item layout, a RelativeLayout root with three TextViews, an ImageView
 * and a CheckBox, to typed fields. inflate creates the view tree and calls bind, which looks up
 * the five children in order and throws on the first one missing. The itemView field is not
 * searched for, so itemView and getRoot() return one and the same object.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevio.smarthome.viewer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimelineListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView eventCreatetimeTv;

  @NonNull
  public final TextView eventDurationTv;

  @NonNull
  public final ImageView eventIconIv;

  @NonNull
  public final TextView eventTypeTv;

  /**
   * Refers to the same RelativeLayout as rootView; findChildViewById skips the root itself, so
   * this field has to be taken from rootView rather than searched for.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final CheckBox selectBox;

  private TimelineListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView eventCreatetimeTv, @NonNull TextView eventDurationTv,
      @NonNull ImageView eventIconIv, @NonNull TextView eventTypeTv,
      @NonNull RelativeLayout itemView, @NonNull CheckBox selectBox) {
    this.rootView = rootView;
    this.eventCreatetimeTv = eventCreatetimeTv;
    this.eventDurationTv = eventDurationTv;
    this.eventIconIv = eventIconIv;
    this.eventTypeTv = eventTypeTv;
    this.itemView = itemView;
    this.selectBox = selectBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached here; addView does it afterwards when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.timeline_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, after a break, it names the view that was absent; for
    // a layout missing event_icon_iv, the two TextViews before it are found and the message names
    // event_icon_iv.
    missingId: {
      id = R.id.event_createtime_tv;
      TextView eventCreatetimeTv = ViewBindings.findChildViewById(rootView, id);
      if (eventCreatetimeTv == null) {
        break missingId;
      }

      id = R.id.event_duration_tv;
      TextView eventDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (eventDurationTv == null) {
        break missingId;
      }

      id = R.id.event_icon_iv;
      ImageView eventIconIv = ViewBindings.findChildViewById(rootView, id);
      if (eventIconIv == null) {
        break missingId;
      }

      id = R.id.event_type_tv;
      TextView eventTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeTv == null) {
        break missingId;
      }

      // The root view itself serves as the item view.
      RelativeLayout itemView = (RelativeLayout) rootView;

      // select_box is still required: a missing checkbox throws even though itemView needed no
      // search, and id then holds R.id.select_box.
      id = R.id.select_box;
      CheckBox selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      return new TimelineListItemBinding((RelativeLayout) rootView, eventCreatetimeTv,
          eventDurationTv, eventIconIv, eventTypeTv, itemView, selectBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
