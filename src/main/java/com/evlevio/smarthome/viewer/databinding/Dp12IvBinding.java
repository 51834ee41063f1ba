/*
 * Binds the dp_12_iv layout, whose root is its only view: a single ImageView exposed both as the
 * root and as eventTypeIc.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlevio.smarthome.viewer.R;

public final class Dp12IvBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView eventTypeIc;

  private Dp12IvBinding(@NonNull ImageView rootView, @NonNull ImageView eventTypeIc) {
    this.rootView = rootView;
    this.eventTypeIc = eventTypeIc;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static Dp12IvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dp12IvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dp_12_iv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dp12IvBinding bind(@NonNull View rootView) {
    // An explicit null check, so a null root fails here with the message rootView rather than
    // later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id: the root is cast and reused, so eventTypeIc and getRoot() return the same
    // object, and a root that is not an ImageView throws ClassCastException.
    ImageView eventTypeIc = (ImageView) rootView;

    return new Dp12IvBinding((ImageView) rootView, eventTypeIc);
  }
}
