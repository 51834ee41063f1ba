/*
 * Binds an existing view tree with a RelativeLayout root and six children found by id. It has no
 * inflate method, so it only works on a view inflated elsewhere. bind checks each id in order and
 * throws NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class CenterScrollBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final RelativeLayout rlBtnDouble;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvScroll;

  @NonNull
  public final TextView tvScrollNext;

  @NonNull
  public final TextView tvStudy;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private CenterScrollBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCenter,
      @NonNull RelativeLayout rlBtnDouble, @NonNull RelativeLayout rlTop, @NonNull TextView tvScroll,
      @NonNull TextView tvScrollNext, @NonNull TextView tvStudy) {
    this.rootView = rootView;
    this.ivCenter = ivCenter;
    this.rlBtnDouble = rlBtnDouble;
    this.rlTop = rlTop;
    this.tvScroll = tvScroll;
    this.tvScrollNext = tvScrollNext;
    this.tvStudy = tvStudy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterScrollBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block and reports the missing id.
    int id;
    // Lookup order follows field order, so if both rl_top and tv_study are absent, the message
    // names rl_top, the earlier one.
    missingId: {
      id = ViewIds.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = ViewIds.rl_btn_double;
      // rlBtnDouble and rlTop are separate RelativeLayout children found by id, not the root
      // reused under another name.
      RelativeLayout rlBtnDouble = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnDouble == null) {
        break missingId;
      }

      id = ViewIds.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = ViewIds.tv_scroll;
      TextView tvScroll = ViewBindings.findChildViewById(rootView, id);
      if (tvScroll == null) {
        break missingId;
      }

      id = ViewIds.tv_scroll_next;
      TextView tvScrollNext = ViewBindings.findChildViewById(rootView, id);
      if (tvScrollNext == null) {
        break missingId;
      }

      id = ViewIds.tv_study;
      TextView tvStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvStudy == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root; otherwise a ClassCastException is thrown in
      // place of the missing-id message.
      return new CenterScrollBinding((RelativeLayout) rootView, ivCenter, rlBtnDouble, rlTop,
          tvScroll, tvScrollNext, tvStudy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
