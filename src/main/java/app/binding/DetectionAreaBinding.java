/*
 * Holds typed references to the six required views of LayoutRes.activity_detection_area under a
 * RelativeLayout root. The inflate overloads inflate that layout and pass its root to bind. bind
 * looks up the children in order, stops at the first lookup that returns null and throws with that
 * view's resource name; otherwise it builds the binding with every field set. The fields are
 * final, so a binding always points at the views found at bind time.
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

import app.res.LayoutRes;
import app.res.ViewIds;

import com.lanviza.ishome.view.crop.CropLayout;
import com.lanviza.ishome.view.crop.EffectLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetectionAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by ViewIds.cL_contain, an id whose name does not match this field.
   */
  @NonNull
  public final CropLayout cropLayout;

  /**
   * Looked up by ViewIds.effect_view.
   */
  @NonNull
  public final EffectLayout effectLayout;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  private DetectionAreaBinding(@NonNull RelativeLayout rootView, @NonNull CropLayout cropLayout,
      @NonNull EffectLayout effectLayout, @NonNull ImageView ivContent,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvCancel, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.cropLayout = cropLayout;
    this.effectLayout = effectLayout;
    this.ivContent = ivContent;
    this.rlContent = rlContent;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetectionAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetectionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the root by hand, so `root` is the layout's own root and
    // not the parent; bind searches for the children under this root.
    View root = inflater.inflate(LayoutRes.activity_detection_area, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetectionAreaBinding bind(@NonNull View rootView) {
    int id;
    // Checks proceed in field order; the first null lookup leaves its id in `id` for the error
    // message below.
    missingId: {
      id = ViewIds.cL_contain;
      CropLayout cropLayout = (CropLayout) ViewBindings.findChildViewById(rootView, id);
      if (cropLayout == null) {
        break missingId;
      }

      id = ViewIds.effect_view;
      EffectLayout effectLayout = (EffectLayout) ViewBindings.findChildViewById(rootView, id);
      if (effectLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_content;
      ImageView ivContent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = ViewIds.rl_content;
      RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when all six children
      // were found.
      return new DetectionAreaBinding((RelativeLayout) rootView, cropLayout, effectLayout,
          ivContent, rlContent, tvCancel, tvSave);
    }
    // Reports the resource name of the first missing child, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
