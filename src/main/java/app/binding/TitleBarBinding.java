/*
 * Turns an already-inflated title bar tree into typed fields: a RelativeLayout root with image,
 * text and linear layout children plus a nested ContentClarityBinding. Only bind is offered, so
 * the caller passes the root of a tree inflated or included elsewhere. bind resolves six children
 * in order and builds the nested binding from the right_ico_new view as soon as that view is
 * found. It throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleBarBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView icoBackNew;

  @NonNull public final LinearLayout llCenter;

  /**
   * A binding object rather than a View: the right_ico_new view is wrapped by
   * ContentClarityBinding.bind, and callers reach it through that object.
   */
  @NonNull public final ContentClarityBinding rightIcoNew;

  @NonNull public final ImageView rightIcoSet;

  @NonNull public final TextView subTitleView;

  @NonNull public final TextView tvTitleVideo;

  private TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icoBackNew,
      @NonNull LinearLayout llCenter, @NonNull ContentClarityBinding rightIcoNew,
      @NonNull ImageView rightIcoSet, @NonNull TextView subTitleView,
      @NonNull TextView tvTitleVideo) {
    this.rootView = rootView;
    this.icoBackNew = icoBackNew;
    this.llCenter = llCenter;
    this.rightIcoNew = rightIcoNew;
    this.rightIcoSet = rightIcoSet;
    this.subTitleView = subTitleView;
    this.tvTitleVideo = tvTitleVideo;
  }

  @Override
  @NonNull public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = ViewIds.ico_back_new;
      ImageView icoBackNew = ViewBindings.findChildViewById(rootView, id);
      if (icoBackNew == null) {
        break missingId;
      }

      id = ViewIds.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = ViewIds.right_ico_new;
      // Found as a plain View and handed to ContentClarityBinding.bind; anything that call throws
      // leaves this method directly, not through the missing-id message.
      View rightIcoNew = ViewBindings.findChildViewById(rootView, id);
      if (rightIcoNew == null) {
        break missingId;
      }
      ContentClarityBinding binding_rightIcoNew = ContentClarityBinding.bind(rightIcoNew);

      id = ViewIds.right_ico_set;
      ImageView rightIcoSet = ViewBindings.findChildViewById(rootView, id);
      if (rightIcoSet == null) {
        break missingId;
      }

      id = ViewIds.sub_title_view;
      TextView subTitleView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      id = ViewIds.tv_title_video;
      TextView tvTitleVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVideo == null) {
        break missingId;
      }

      return new TitleBarBinding((RelativeLayout) rootView, icoBackNew, llCenter, binding_rightIcoNew,
          rightIcoSet, subTitleView, tvTitleVideo);
    }
    // id names the lookup that failed; for example, it is right_ico_set when the three views
    // before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
