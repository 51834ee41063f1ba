/*
 * Holds typed references for one adapter_sensitivty item: an image and a name under a
 * ConstraintLayout root. It offers only the three-argument inflate, so a parent is always supplied
 * and the root's layout params come from it. bind checks the image first and then the name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * 灵敏度设置item布局
 */
public final class SensitivityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  private SensitivityItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensitivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The item is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_sensitivty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the root may already be inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static SensitivityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is expected to hold an ImageView. If the view under tv_img is of another class,
      // the assignment throws ClassCastException.
      id = R.id.tv_img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This lookup runs only if tv_img was found. When both are missing, the message names
      // tv_img.
      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after both lookups pass.
      return new SensitivityItemBinding((ConstraintLayout) rootView, image, name);
    }
    // id is the last id assigned before the break, which is the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
