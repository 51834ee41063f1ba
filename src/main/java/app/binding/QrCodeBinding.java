/*
 * Binds the QR code screen under a ConstraintLayout root. The views are a content container, the
 * code and scaled-code images, a guide picture, a video image and several text views, including a
 * confirm button. inflate creates the layout and calls bind, which looks up nine children in field
 * order. The first absent one ends the search, and its resource name goes into a
 * NullPointerException. Every field is final and non-null once construction succeeds.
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


import app.res.ViewIds;
import app.res.LayoutRes;
public final class QrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * A nested ConstraintLayout found by id, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivGuidePic;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivQrcodeScale;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvNeedHelp;

  @NonNull
  public final TextView tvRefreshTips;

  @NonNull
  public final TextView tvTitle;

  private QrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivGuidePic,
      @NonNull ImageView ivQrcode, @NonNull ImageView ivQrcodeScale, @NonNull ImageView ivVideo,
      @NonNull TextView tvNeedHelp, @NonNull TextView tvRefreshTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clContent = clContent;
    this.ivGuidePic = ivGuidePic;
    this.ivQrcode = ivQrcode;
    this.ivQrcodeScale = ivQrcodeScale;
    this.ivVideo = ivVideo;
    this.tvNeedHelp = tvNeedHelp;
    this.tvRefreshTips = tvRefreshTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout params only; attaching is done by addView, so the result is the
    // layout's own root.
    View root = inflater.inflate(LayoutRes.activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the code after this block can name the missing view.
    missingId: {
      id = ViewIds.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // This id must be found on a view below the root.
      id = ViewIds.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = ViewIds.iv_guide_pic;
      ImageView ivGuidePic = ViewBindings.findChildViewById(rootView, id);
      if (ivGuidePic == null) {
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

      id = ViewIds.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = ViewIds.tv_need_help;
      TextView tvNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedHelp == null) {
        break missingId;
      }

      id = ViewIds.tv_refresh_tips;
      TextView tvRefreshTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTips == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout.
      return new QrCodeBinding((ConstraintLayout) rootView, btnConfirm, clContent, ivGuidePic,
          ivQrcode, ivQrcodeScale, ivVideo, tvNeedHelp, tvRefreshTips, tvTitle);
    }
    // For example, if every view except tv_title is present, id is ViewIds.tv_title here and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
