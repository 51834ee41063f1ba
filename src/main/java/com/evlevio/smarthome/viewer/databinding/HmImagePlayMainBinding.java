/*
 * Wraps the hm_image_play_main layout so callers get typed references instead of repeated view
 * lookups. Either inflate overload ends in bind, which checks that the play_iv child exists and
 * builds the immutable holder. If that child is missing, binding stops with a NullPointerException
 * that names its resource.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.internal.view.PinchImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HmImagePlayMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final PinchImageView playIv;

  @NonNull
  public static HmImagePlayMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmImagePlayMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without attaching
    // the view. The add happens below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.hm_image_play_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmImagePlayMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container needs no lookup because it is the root cast again, so container and getRoot()
      // return the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.play_iv;
      PinchImageView playIv = (PinchImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      return new HmImagePlayMainBinding((ConstraintLayout) rootView, container, playIv);
    }
    // id still holds the identifier whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private HmImagePlayMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull PinchImageView playIv) {
    this.rootView = rootView;
    this.container = container;
    this.playIv = playIv;
  }
}
