/*
 * Binds the capture_video_image layout to typed fields. inflate creates the view tree, and bind
 * resolves the image child and wraps the root ConstraintLayout. If a required child is missing,
 * bind throws with that child's resource name rather than returning a partial binding.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlevio.smarthome.viewer.R;

public final class CaptureVideoImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView captureImage;

  @NonNull
  public final ConstraintLayout container;

  private CaptureVideoImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView captureImage, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.captureImage = captureImage;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureVideoImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureVideoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attaching is done separately below, so the same
    // root is bound either way, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.capture_video_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureVideoImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.capture_image;
      AppCompatImageView captureImage = ViewBindings.findChildViewById(rootView, id);
      if (captureImage == null) {
        break missingId;
      }

      // The root itself serves as container, so container and getRoot() are the same object; a
      // root of any other type throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new CaptureVideoImageBinding((ConstraintLayout) rootView, captureImage, container);
    }
    // Reached only through the break above; id still holds the lookup that failed, and it is
    // turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
