/*
 * Binds the item_day layout, a RelativeLayout holding a num text view and three plain views, so
 * code can fill one day cell. The inflate overloads funnel into bind, which resolves the four
 * children in a fixed order. It stops at the first one that is absent and reports it by resource
 * name.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.evlevio.smarthome.viewer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View event;

  @NonNull
  public final AppCompatTextView num;

  @NonNull
  public final View selectDay;

  @NonNull
  public final View today;

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so when it is true parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, and breaking out of this labeled block skips the
    // return and leaves id pointing at the missing view. For example, if num is absent, id is
    // R.id.num and select_day and today are never looked up.
    missingId: {
      id = R.id.event;
      View event = ViewBindings.findChildViewById(rootView, id);
      if (event == null) {
        break missingId;
      }

      id = R.id.num;
      AppCompatTextView num = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.select_day;
      View selectDay = ViewBindings.findChildViewById(rootView, id);
      if (selectDay == null) {
        break missingId;
      }

      id = R.id.today;
      View today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // RelativeLayout.
      return new ItemDayBinding((RelativeLayout) rootView, event, num, selectDay, today);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemDayBinding(@NonNull RelativeLayout rootView, @NonNull View event,
      @NonNull AppCompatTextView num, @NonNull View selectDay, @NonNull View today) {
    this.rootView = rootView;
    this.event = event;
    this.num = num;
    this.selectDay = selectDay;
    this.today = today;
  }
}
