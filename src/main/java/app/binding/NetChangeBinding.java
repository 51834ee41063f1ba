/*
 * Gives typed access to the nine required views of LayoutRes.activity_net_change: two text inputs,
 * three icons, a name row, a content container and two text lines, all under a RelativeLayout
 * root. The inflate overloads inflate the layout and call bind. bind resolves the children one by
 * one and throws on the first missing one, naming its resource. Several fields are looked up by
 * ids whose names differ from the field names, so the id mapping in bind is the reference for
 * which view each field holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutRes;
import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NetChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by ViewIds.choose_wifi, not by an id named after this field.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * Looked up by ViewIds.et_pwd.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final LinearLayout layoutWifiName;

  /**
   * Looked up by ViewIds.re_content2.
   */
  @NonNull
  public final RelativeLayout reContent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitleTip;

  /**
   * An EditText looked up by ViewIds.wifi_name. It is declared last even though layoutWifiName is
   * looked up before it.
   */
  @NonNull
  public final EditText etWifiName;

  private NetChangeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull EditText etPassword, @NonNull ImageView ivClear, @NonNull ImageView ivEye,
      @NonNull LinearLayout layoutWifiName, @NonNull RelativeLayout reContent,
      @NonNull TextView tvNext, @NonNull TextView tvTitleTip, @NonNull EditText etWifiName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etPassword = etPassword;
    this.ivClear = ivClear;
    this.ivEye = ivEye;
    this.layoutWifiName = layoutWifiName;
    this.reContent = reContent;
    this.tvNext = tvNext;
    this.tvTitleTip = tvTitleTip;
    this.etWifiName = etWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand, so bind receives the layout root
    // and not the parent.
    View root = inflater.inflate(LayoutRes.activity_net_change, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetChangeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a null result leaves the right id in place for
    // the error message.
    missingId: {
      id = ViewIds.choose_wifi;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.et_pwd;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = ViewIds.iv_eye;
      ImageView ivEye = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = ViewIds.layout_wifi_name;
      LinearLayout layoutWifiName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiName == null) {
        break missingId;
      }

      id = ViewIds.re_content2;
      RelativeLayout reContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (reContent == null) {
        break missingId;
      }

      id = ViewIds.tv_next;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = ViewIds.tv_title_tip;
      TextView tvTitleTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTip == null) {
        break missingId;
      }

      id = ViewIds.wifi_name;
      EditText etWifiName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of any other type throws ClassCastException here.
      return new NetChangeBinding((RelativeLayout) rootView, ivBack, etPassword, ivClear, ivEye,
          layoutWifiName, reContent, tvNext, tvTitleTip, etWifiName);
    }
    // Names the missing view through its resource name; the failure is raised as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
