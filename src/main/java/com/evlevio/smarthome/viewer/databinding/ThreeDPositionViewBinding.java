/*
 * Gives typed access to the three_d_position_view layout: a RelativeLayout root with four views
 * typed as View and one ImageView. inflate builds it and calls bind, which finds the five children
 * in a fixed order and either throws with the first missing id or returns a holder with final
 * fields. SingleGlSurfaceBinding also looks up the same five ids inside its own layout.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevio.smarthome.viewer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeDPositionViewBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout, so getRoot returns it with that type and callers can use
   * RelativeLayout methods without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View threeDBottomLine;

  @NonNull
  public final ImageView threeDCenterIv;

  @NonNull
  public final View threeDLeftLine;

  @NonNull
  public final View threeDRightLine;

  @NonNull
  public final View threeDTopLine;

  private ThreeDPositionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View threeDBottomLine, @NonNull ImageView threeDCenterIv,
      @NonNull View threeDLeftLine, @NonNull View threeDRightLine, @NonNull View threeDTopLine) {
    this.rootView = rootView;
    this.threeDBottomLine = threeDBottomLine;
    this.threeDCenterIv = threeDCenterIv;
    this.threeDLeftLine = threeDLeftLine;
    this.threeDRightLine = threeDRightLine;
    this.threeDTopLine = threeDTopLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeDPositionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeDPositionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; the view is attached separately with addView
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.three_d_position_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeDPositionViewBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set, so the exception names exactly one id;
    // for example, with threeDLeftLine and threeDTopLine both absent, only threeDLeftLine is
    // reported.
    missingId: {
      id = R.id.threeDBottomLine;
      View threeDBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (threeDBottomLine == null) {
        break missingId;
      }

      id = R.id.threeDCenterIv;
      ImageView threeDCenterIv = ViewBindings.findChildViewById(rootView, id);
      if (threeDCenterIv == null) {
        break missingId;
      }

      id = R.id.threeDLeftLine;
      View threeDLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (threeDLeftLine == null) {
        break missingId;
      }

      id = R.id.threeDRightLine;
      View threeDRightLine = ViewBindings.findChildViewById(rootView, id);
      if (threeDRightLine == null) {
        break missingId;
      }

      id = R.id.threeDTopLine;
      View threeDTopLine = ViewBindings.findChildViewById(rootView, id);
      if (threeDTopLine == null) {
        break missingId;
      }

      // The cast succeeds only if the inflated root is a RelativeLayout; otherwise
      // ClassCastException is thrown after all five children were found.
      return new ThreeDPositionViewBinding((RelativeLayout) rootView, threeDBottomLine,
          threeDCenterIv, threeDLeftLine, threeDRightLine, threeDTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
