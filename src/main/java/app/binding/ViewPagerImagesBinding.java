/*
 * Binds a RelativeLayout that holds a ViewPager2 and two image views. Only bind is offered, so the
 * caller supplies an existing view. bind finds the two images and the pager by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import app.res.ViewIds;
public final class ViewPagerImagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ViewPager2 vpContent2;

  private ViewPagerImagesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImg1,
      @NonNull ImageView ivImg2, @NonNull ViewPager2 vpContent2) {
    this.rootView = rootView;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.vpContent2 = vpContent2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerImagesBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup; the checks run img1, then img2, then the pager.
    missingId: {
      id = ViewIds.iv_img1;
      ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = ViewIds.iv_img2;
      ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = ViewIds.vp_content2;
      // The element with id vp_content2 must be an AndroidX ViewPager2, or this assignment throws
      // ClassCastException.
      ViewPager2 vpContent2 = ViewBindings.findChildViewById(rootView, id);
      if (vpContent2 == null) {
        break missingId;
      }

      // The view passed to bind must itself be the RelativeLayout for this cast to succeed.
      return new ViewPagerImagesBinding((RelativeLayout) rootView, ivImg1, ivImg2, vpContent2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
