/*
 * Binds the activity_wireinit layout, a ConstraintLayout containing two ImageViews, a
 * RelativeLayout and two TextViews. inflate creates the tree and forwards it to bind. bind finds
 * the five children in order and either returns a holder with all of them or throws naming the
 * first one absent. Callers that already hold the tree can use bind alone.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class WireinitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final RelativeLayout reTop;

  @NonNull
  public final TextView tvNextTip1;

  @NonNull
  public final TextView tvSearch;

  private WireinitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivContent,
      @NonNull ImageView ivVideo, @NonNull RelativeLayout reTop, @NonNull TextView tvNextTip1,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.ivVideo = ivVideo;
    this.reTop = reTop;
    this.tvNextTip1 = tvNextTip1;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WireinitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WireinitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to supply layout parameters. Attachment happens in
    // the addView below, before bind runs, so a bind failure still leaves the view attached to
    // parent.
    View root = inflater.inflate(R.layout.activity_wireinit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WireinitBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching. For example, with iv_content, iv_video and re_top
    // present but tv_next_tip_1 missing, the break leaves id at tv_next_tip_1 and tv_search is not
    // searched.
    missingId: {
      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.re_top;
      RelativeLayout reTop = ViewBindings.findChildViewById(rootView, id);
      if (reTop == null) {
        break missingId;
      }

      id = R.id.tv_next_tip_1;
      TextView tvNextTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTip1 == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup succeeds, so a wrong
      // root type shows up as a ClassCastException here.
      return new WireinitBinding((ConstraintLayout) rootView, ivContent, ivVideo, reTop,
          tvNextTip1, tvSearch);
    }
    // This runs only after a break. It converts the numeric id into its resource name so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
