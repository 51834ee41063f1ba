/*
 * Holds typed references to ten views of the activity_forget_pwd layout: three custom edit fields,
 * a LinearLayout, a RelativeLayout and five TextViews. The inflate overloads create the tree and
 * route it through bind. bind looks each view up by id under a RelativeLayout root and constructs
 * the holder only once all ten are found, so every field of a returned instance is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.CustomEditView;

import app.res.R;

public final class ForgetPwdBinding implements ViewBinding {
  /**
   * This field is private, so the root is reached only through getRoot, which narrows
   * ViewBinding's View return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomEditView cevCode;

  @NonNull
  public final CustomEditView cevPwd;

  @NonNull
  public final CustomEditView cevUsername;

  @NonNull
  public final LinearLayout llRegion;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvQh;

  @NonNull
  public final TextView tvResetPwd;

  private ForgetPwdBinding(@NonNull RelativeLayout rootView, @NonNull CustomEditView cevCode,
      @NonNull CustomEditView cevPwd, @NonNull CustomEditView cevUsername,
      @NonNull LinearLayout llRegion, @NonNull RelativeLayout rlContent, @NonNull TextView tvArea,
      @NonNull TextView tvForgetPwd, @NonNull TextView tvLogin, @NonNull TextView tvQh,
      @NonNull TextView tvResetPwd) {
    this.rootView = rootView;
    this.cevCode = cevCode;
    this.cevPwd = cevPwd;
    this.cevUsername = cevUsername;
    this.llRegion = llRegion;
    this.rlContent = rlContent;
    this.tvArea = tvArea;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLogin = tvLogin;
    this.tvQh = tvQh;
    this.tvResetPwd = tvResetPwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout parameters from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and handled by the addView below, so the parent only
    // shapes layout parameters.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetPwdBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in declaration order, and the first null exits this block with id still
    // holding that view's id. For example, if cev_username is absent, cev_code and cev_pwd were
    // found, and the error names cev_username without the remaining seven being searched.
    missingId: {
      id = R.id.cev_code;
      CustomEditView cevCode = ViewBindings.findChildViewById(rootView, id);
      if (cevCode == null) {
        break missingId;
      }

      id = R.id.cev_pwd;
      CustomEditView cevPwd = ViewBindings.findChildViewById(rootView, id);
      if (cevPwd == null) {
        break missingId;
      }

      id = R.id.cev_username;
      CustomEditView cevUsername = ViewBindings.findChildViewById(rootView, id);
      if (cevUsername == null) {
        break missingId;
      }

      id = R.id.ll_region;
      LinearLayout llRegion = ViewBindings.findChildViewById(rootView, id);
      if (llRegion == null) {
        break missingId;
      }

      id = R.id.rl_content;
      // rl_content is searched among the root's children and their subtrees, so it is a view
      // separate from the root RelativeLayout that getRoot returns.
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_qh;
      TextView tvQh = ViewBindings.findChildViewById(rootView, id);
      if (tvQh == null) {
        break missingId;
      }

      id = R.id.tv_reset_pwd;
      TextView tvResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPwd == null) {
        break missingId;
      }

      return new ForgetPwdBinding((RelativeLayout) rootView, cevCode, cevPwd, cevUsername, llRegion,
          rlContent, tvArea, tvForgetPwd, tvLogin, tvQh, tvResetPwd);
    }
    // getResourceName runs only on this failure path and turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
