/*
 * Binds the speed_select_item_layout layout, a ConstraintLayout root with a TextView and an
 * ImageView, to an object exposing them as final fields. Whether reached through inflate or called
 * directly, bind searches both ids and returns an instance only when both are present.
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

public final class SpeedSelectItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView multipleTv;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Only bind calls this, so both fields are non-null once an instance exists.
   */
  private SpeedSelectItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView multipleTv, @NonNull ImageView selectIcon) {
    this.rootView = rootView;
    this.multipleTv = multipleTv;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not passed on to the inflater; the root is added to parent by hand, which
    // fails with NullPointerException when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.speed_select_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedSelectItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.multiple_tv;
      TextView multipleTv = ViewBindings.findChildViewById(rootView, id);
      if (multipleTv == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      return new SpeedSelectItemLayoutBinding((ConstraintLayout) rootView, multipleTv, selectIcon);
    }
    // This is reached only through a break, and id then names the missing view: with select_icon
    // absent, multiple_tv was found and the message names select_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
