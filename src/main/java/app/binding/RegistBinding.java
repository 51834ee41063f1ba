/*
 * Inflates the activity_regist layout and binds its twelve child views: three CustomEditView
 * inputs, an image and a layout named for privacy, a content RelativeLayout and six text views.
 * Every inflate path ends in bind. bind checks the IDs in field order and either returns a holder
 * of final references under the RelativeLayout root or throws a NullPointerException naming the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanviza.ishome.view.CustomEditView;
import app.res.ViewIds;
import app.res.LayoutRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegistBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final CustomEditView cevCode;

  public final CustomEditView cevPwd;

  public final CustomEditView cevUsername;

  public final ImageView ivPrivacy;

  public final LinearLayout llPrivacy;

  /**
   * IotHistoryBinding expects a RecyclerView under the same ID name, rl_content, but here the
   * layout must supply a RelativeLayout.
   */
  public final RelativeLayout rlContent;

  public final TextView tvAgreement;

  public final TextView tvArea;

  public final TextView tvForgetPwd;

  public final TextView tvLogin;

  public final TextView tvQh;

  /**
   * Looked up by the ID tv_signn_up, so the field name does not match its ID; search for the ID
   * itself when changing the layout.
   */
  public final TextView tvSignUp;

  private RegistBinding(RelativeLayout rootView, CustomEditView cevCode, CustomEditView cevPwd,
      CustomEditView cevUsername, ImageView ivPrivacy, LinearLayout llPrivacy,
      RelativeLayout rlContent, TextView tvAgreement, TextView tvArea, TextView tvForgetPwd,
      TextView tvLogin, TextView tvQh, TextView tvSignUp) {
    this.rootView = rootView;
    this.cevCode = cevCode;
    this.cevPwd = cevPwd;
    this.cevUsername = cevUsername;
    this.ivPrivacy = ivPrivacy;
    this.llPrivacy = llPrivacy;
    this.rlContent = rlContent;
    this.tvAgreement = tvAgreement;
    this.tvArea = tvArea;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLogin = tvLogin;
    this.tvQh = tvQh;
    this.tvSignUp = tvSignUp;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With twelve lookups, a layout missing several views reports only the first in this order. For
   * example, a layout lacking both ll_privacy and tv_area fails on ll_privacy, because iv_privacy
   * passes first and tv_area is checked later.
   */
  public static RegistBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.cev_code;
      CustomEditView cevCode = ViewBindings.findChildViewById(rootView, id);
      if (cevCode == null) {
        break missingId;
      }

      id = ViewIds.cev_pwd;
      CustomEditView cevPwd = ViewBindings.findChildViewById(rootView, id);
      if (cevPwd == null) {
        break missingId;
      }

      id = ViewIds.cev_username;
      CustomEditView cevUsername = ViewBindings.findChildViewById(rootView, id);
      if (cevUsername == null) {
        break missingId;
      }

      id = ViewIds.iv_privacy;
      ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = ViewIds.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = ViewIds.rl_content;
      // The generic lookup is cast to RelativeLayout on assignment, so a different view class
      // under rl_content throws ClassCastException instead of reaching the missing-view branch.
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = ViewIds.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = ViewIds.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = ViewIds.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = ViewIds.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = ViewIds.tv_qh;
      TextView tvQh = ViewBindings.findChildViewById(rootView, id);
      if (tvQh == null) {
        break missingId;
      }

      id = ViewIds.tv_signn_up;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      return new RegistBinding((RelativeLayout) rootView, cevCode, cevPwd, cevUsername, ivPrivacy,
          llPrivacy, rlContent, tvAgreement, tvArea, tvForgetPwd, tvLogin, tvQh, tvSignUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Form with no parent: the root gets no layout params derived from a parent and is not attached
   * anywhere.
   */
  public static RegistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RegistBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs, and not the
    // parent.
    View root = inflater.inflate(LayoutRes.activity_regist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
