/*
 * Holds typed references to all twenty-four views of the speed_select layout below its
 * ConstraintLayout root, so calling code can reach each one directly. The speed* views, the
 * mark*Iv images and the text views are only stored here, and nothing in this class changes their
 * state. inflate builds the tree and calls bind, which searches the ids one after another and
 * passes the found views to the private constructor, or throws on the first one missing.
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

public final class SpeedSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout like the root; the cast happens at assignment in bind, so a view of
   * another class with id background_view makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout backgroundView;

  @NonNull
  public final View cancelView;

  /**
   * imageView5 is required like every other view here; if it is absent, bind throws.
   */
  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView mark16xIv;

  @NonNull
  public final ImageView mark2xIv;

  @NonNull
  public final ImageView mark4xIv;

  @NonNull
  public final ImageView mark8xIv;

  @NonNull
  public final ImageView markCommonIv;

  @NonNull
  public final ImageView markSmartIv;

  /**
   * The six speed* fields are declared as View, so only View methods are available without a cast,
   * and bind accepts any view class for these ids.
   */
  @NonNull
  public final View speed16x;

  @NonNull
  public final View speed2x;

  @NonNull
  public final View speed4x;

  @NonNull
  public final View speed8x;

  @NonNull
  public final View speedCommon;

  @NonNull
  public final View speedSmart;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView16x;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8x;

  @NonNull
  public final View titleView;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, which reach this
   * constructor only after all twenty-four lookups returned non-null views.
   */
  private SpeedSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundView, @NonNull View cancelView,
      @NonNull ImageView imageView5, @NonNull ImageView mark16xIv, @NonNull ImageView mark2xIv,
      @NonNull ImageView mark4xIv, @NonNull ImageView mark8xIv, @NonNull ImageView markCommonIv,
      @NonNull ImageView markSmartIv, @NonNull View speed16x, @NonNull View speed2x,
      @NonNull View speed4x, @NonNull View speed8x, @NonNull View speedCommon,
      @NonNull View speedSmart, @NonNull TextView textView, @NonNull TextView textView16x,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView8x,
      @NonNull View titleView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.cancelView = cancelView;
    this.imageView5 = imageView5;
    this.mark16xIv = mark16xIv;
    this.mark2xIv = mark2xIv;
    this.mark4xIv = mark4xIv;
    this.mark8xIv = mark8xIv;
    this.markCommonIv = markCommonIv;
    this.markSmartIv = markSmartIv;
    this.speed16x = speed16x;
    this.speed2x = speed2x;
    this.speed4x = speed4x;
    this.speed8x = speed8x;
    this.speedCommon = speedCommon;
    this.speedSmart = speedSmart;
    this.textView = textView;
    this.textView16x = textView16x;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView8x = textView8x;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only after inflation, through addView, so a true value with a null
    // parent throws NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.speed_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and the first null result exits this block, so later ids
    // are never searched. If both mark_4x_iv and title_view were missing, id would hold
    // R.id.mark_4x_iv at the break, and the thrown message would name only that id.
    missingId: {
      id = R.id.background_view;
      ConstraintLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.cancel_view;
      View cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.mark_16x_iv;
      ImageView mark16xIv = ViewBindings.findChildViewById(rootView, id);
      if (mark16xIv == null) {
        break missingId;
      }

      id = R.id.mark_2x_iv;
      ImageView mark2xIv = ViewBindings.findChildViewById(rootView, id);
      if (mark2xIv == null) {
        break missingId;
      }

      id = R.id.mark_4x_iv;
      ImageView mark4xIv = ViewBindings.findChildViewById(rootView, id);
      if (mark4xIv == null) {
        break missingId;
      }

      id = R.id.mark_8x_iv;
      ImageView mark8xIv = ViewBindings.findChildViewById(rootView, id);
      if (mark8xIv == null) {
        break missingId;
      }

      id = R.id.mark_common_iv;
      ImageView markCommonIv = ViewBindings.findChildViewById(rootView, id);
      if (markCommonIv == null) {
        break missingId;
      }

      id = R.id.mark_smart_iv;
      ImageView markSmartIv = ViewBindings.findChildViewById(rootView, id);
      if (markSmartIv == null) {
        break missingId;
      }

      id = R.id.speed_16x;
      View speed16x = ViewBindings.findChildViewById(rootView, id);
      if (speed16x == null) {
        break missingId;
      }

      id = R.id.speed_2x;
      View speed2x = ViewBindings.findChildViewById(rootView, id);
      if (speed2x == null) {
        break missingId;
      }

      id = R.id.speed_4x;
      View speed4x = ViewBindings.findChildViewById(rootView, id);
      if (speed4x == null) {
        break missingId;
      }

      id = R.id.speed_8x;
      View speed8x = ViewBindings.findChildViewById(rootView, id);
      if (speed8x == null) {
        break missingId;
      }

      id = R.id.speed_common;
      View speedCommon = ViewBindings.findChildViewById(rootView, id);
      if (speedCommon == null) {
        break missingId;
      }

      id = R.id.speed_smart;
      View speedSmart = ViewBindings.findChildViewById(rootView, id);
      if (speedSmart == null) {
        break missingId;
      }

      // The eight TextView ids are checked in sequence as well; a view with one of these ids that
      // is not a TextView fails with ClassCastException instead of the missing-view message.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView16x;
      TextView textView16x = ViewBindings.findChildViewById(rootView, id);
      if (textView16x == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8x;
      TextView textView8x = ViewBindings.findChildViewById(rootView, id);
      if (textView8x == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes last, after every child was found, so a root of
      // another type throws ClassCastException even though all ids exist.
      return new SpeedSelectBinding((ConstraintLayout) rootView, backgroundView, cancelView,
          imageView5, mark16xIv, mark2xIv, mark4xIv, mark8xIv, markCommonIv, markSmartIv, speed16x,
          speed2x, speed4x, speed8x, speedCommon, speedSmart, textView, textView16x, textView2,
          textView3, textView4, textView5, textView6, textView8x, titleView);
    }
    // getResourceName gives the full name of the missing id in package:type/entry form, and the
    // NullPointerException carries it so the failing id can be read from the log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
