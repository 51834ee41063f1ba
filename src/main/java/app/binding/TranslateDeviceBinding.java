/*
 * Holds typed references for the activity_translate_device layout, whose root is a
 * ConstraintLayout holding a nested ConstraintLayout, two ImageViews and three TextViews. The
 * inflate overloads create the tree and call bind. bind checks the six children in a fixed order
 * and throws a NullPointerException naming the first one missing.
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
 * Several children share a type: two ImageViews and three TextViews. Their mapping to fields rests
 * on constructor argument order.
 */
public final class TranslateDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmButton;

  /**
   * This is a child found under cl_content, not the root. findChildViewById never returns the root
   * itself, so it is always a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ImageView qrCodeScale;

  @NonNull
  public final TextView tipText;

  /**
   * The two ImageViews come in the order qrCode, qrCodeScale, and the TextViews in the order
   * confirmButton, contentText, tipText. Swapping two of the same type would compile but bind the
   * wrong views.
   */
  private TranslateDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView qrCode, @NonNull ImageView qrCodeScale, @NonNull TextView contentText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.qrCode = qrCode;
    this.qrCodeScale = qrCodeScale;
    this.contentText = contentText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attach false means addView is skipped and the root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The explicit addView below is the only attach, and bind
    // follows it.
    View root = inflater.inflate(R.layout.activity_translate_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_confirm, cl_content, iv_qrcode, iv_qrcode_scale, tv_contnet_new, tv_tip. If
    // the last two are both missing, the message names tv_contnet_new.
    missingId: {
      id = R.id.btn_confirm;
      // This is expected to be a TextView. A view of an unrelated class under btn_confirm throws
      // ClassCastException at this assignment.
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_scale;
      ImageView qrCodeScale = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeScale == null) {
        break missingId;
      }

      id = R.id.tv_contnet_new;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups pass.
      return new TranslateDeviceBinding((ConstraintLayout) rootView, confirmButton, contentLayout,
          qrCode, qrCodeScale, contentText, tipText);
    }
    // Only a break reaches here, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
