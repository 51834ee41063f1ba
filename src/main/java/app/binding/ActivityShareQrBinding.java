/*
 * Binds the view tree of LayoutRes.activity_share_qr, exposing its ConstraintLayout root and six
 * children found by id. inflate builds the tree and passes its root to bind. bind resolves each id
 * in turn and throws NullPointerException naming the first one it cannot find. Only a fully
 * resolved tree yields an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class ActivityShareQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivQrcodeScale;

  /**
   * Filled from ViewIds.tv_contnet_new, so the field name and the id name are spelled differently;
   * search by the id when matching this field to the layout.
   */
  @NonNull
  public final TextView tvContntNew;

  @NonNull
  public final TextView tvTip;

  private ActivityShareQrBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivQrcode,
      @NonNull ImageView ivQrcodeScale, @NonNull TextView tvContntNew, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clContent = clContent;
    this.ivQrcode = ivQrcode;
    this.ivQrcodeScale = ivQrcodeScale;
    this.tvContntNew = tvContntNew;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. If attachToParent is true, the root is added with addView
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.activity_share_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareQrBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block and reports the missing id.
    int id;
    missingId: {
      id = ViewIds.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Unlike the field of the same name in ActivityMultilayerBinding, clContent here is a child
      // found by lookup, not the root, so the layout must give it the cl_content id.
      id = ViewIds.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = ViewIds.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = ViewIds.iv_qrcode_scale;
      ImageView ivQrcodeScale = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcodeScale == null) {
        break missingId;
      }

      id = ViewIds.tv_contnet_new;
      TextView tvContntNew = ViewBindings.findChildViewById(rootView, id);
      if (tvContntNew == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; another root type throws ClassCastException
      // even after all six lookups succeeded.
      return new ActivityShareQrBinding((ConstraintLayout) rootView, btnConfirm, clContent, ivQrcode,
          ivQrcodeScale, tvContntNew, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
