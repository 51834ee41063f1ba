/*
 * Binds ms_player, whose root is a ScrollView wrapping a ConstraintLayout with the id rootView.
 * bind looks up that inner layout and wraps both views. If the inner layout is missing, a
 * NullPointerException names its id.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlevio.smarthome.viewer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MsPlayerBinding implements ViewBinding {
  /**
   * Holds the outer ScrollView. The trailing underscore keeps it apart from the public rootView
   * field, which is the inner ConstraintLayout.
   */
  @NonNull
  private final ScrollView rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public static MsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static MsPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ms_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rootView;
      // Here the local rootView_ is the inner ConstraintLayout, while the parameter rootView is
      // the ScrollView, the reverse of the field naming.
      ConstraintLayout rootView_ = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      // Argument order matters: the ScrollView goes to the constructor's rootView_ and the inner
      // layout goes to its rootView.
      return new MsPlayerBinding((ScrollView) rootView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private MsPlayerBinding(@NonNull ScrollView rootView_, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }
}
