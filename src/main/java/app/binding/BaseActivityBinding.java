/*
 * Binds the activity_base layout: a RelativeLayout root whose thirteen child views (frames,
 * images, layouts and text views) become public final fields. inflate builds the view tree without
 * attaching it, adds it to the parent only on request, then hands the root to bind. bind resolves
 * every child ID and either builds the holder or throws, naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ViewIds;
import app.res.LayoutRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseActivityBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout rather
   * than as a plain View.
   */
  private final RelativeLayout rootView;

  public final FrameLayout flLeft;

  public final FrameLayout flRight;

  public final FrameLayout fmActivity;

  public final ImageView ivBack;

  public final ImageView ivRightImage;

  public final LinearLayout llBack;

  public final LinearLayout llEventLayout;

  public final RelativeLayout reActionbar;

  public final RelativeLayout reFilter;

  public final TextView tvBack;

  public final TextView tvRightTitle;

  public final TextView tvTitle;

  /**
   * Typed as a plain View, so bind accepts any view class that carries the view_content ID.
   */
  public final View viewContent;

  private BaseActivityBinding(RelativeLayout rootView, FrameLayout flLeft, FrameLayout flRight,
      FrameLayout fmActivity, ImageView ivBack, ImageView ivRightImage, LinearLayout llBack,
      LinearLayout llEventLayout, RelativeLayout reActionbar, RelativeLayout reFilter,
      TextView tvBack, TextView tvRightTitle, TextView tvTitle, View viewContent) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.fmActivity = fmActivity;
    this.ivBack = ivBack;
    this.ivRightImage = ivRightImage;
    this.llBack = llBack;
    this.llEventLayout = llEventLayout;
    this.reActionbar = reActionbar;
    this.reFilter = reFilter;
    this.tvBack = tvBack;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
    this.viewContent = viewContent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each step stores the ID in id before the lookup. When a lookup returns null and the break
   * leaves the labelled block, id still holds the ID that failed. For example, if iv_back is
   * absent, the first three lookups succeed, id equals ViewIds.iv_back and the message names that
   * resource. ViewBindings.findChildViewById searches beneath rootView, not rootView itself.
   */
  public static BaseActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.fl_left;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = ViewIds.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = ViewIds.fm_activity;
      FrameLayout fmActivity = ViewBindings.findChildViewById(rootView, id);
      if (fmActivity == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_right_image;
      ImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = ViewIds.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = ViewIds.ll_event_layout;
      LinearLayout llEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEventLayout == null) {
        break missingId;
      }

      id = ViewIds.re_actionbar;
      RelativeLayout reActionbar = ViewBindings.findChildViewById(rootView, id);
      if (reActionbar == null) {
        break missingId;
      }

      id = ViewIds.re_filter;
      RelativeLayout reFilter = ViewBindings.findChildViewById(rootView, id);
      if (reFilter == null) {
        break missingId;
      }

      id = ViewIds.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = ViewIds.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_content;
      View viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // This cast is the only check on the root's type, so a root that is not a RelativeLayout
      // throws ClassCastException only after all thirteen lookups have succeeded.
      return new BaseActivityBinding((RelativeLayout) rootView, flLeft, flRight, fmActivity, ivBack,
          ivRightImage, llBack, llEventLayout, reActionbar, reFilter, tvBack, tvRightTitle, tvTitle,
          viewContent);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BaseActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent; that root is what bind expects. Passing parent still gives the root layout params
    // that match the parent.
    View root = inflater.inflate(LayoutRes.activity_base, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException; the
    // one-argument overload passes false, so this branch is never taken for it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
