/*
 * Binds a layout rooted at a LinearLayout with seven children: a TextView held as btnNext, two
 * EditTexts and four ImageViews. Both inflate overloads reach bind, the single-argument one by
 * passing a null parent and no attach. bind checks the children in declaration order and throws a
 * NullPointerException naming the first missing id, so the caller never receives a binding with a
 * null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ViewIds;
import app.res.LayoutRes;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SetWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etWifiName;

  @NonNull
  public final EditText etWifiPwd;

  @NonNull
  public final ImageView ivChangeWifi;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivWifi;

  private SetWifiBinding(@NonNull LinearLayout root, @NonNull TextView btnNext,
      @NonNull EditText etWifiName, @NonNull EditText etWifiPwd, @NonNull ImageView ivChangeWifi,
      @NonNull ImageView ivEye, @NonNull ImageView ivLock, @NonNull ImageView ivWifi) {
    this.root = root;
    this.btnNext = btnNext;
    this.etWifiName = etWifiName;
    this.etWifiPwd = etWifiPwd;
    this.ivChangeWifi = ivChangeWifi;
    this.ivEye = ivEye;
    this.ivLock = ivLock;
    this.ivWifi = ivWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SetWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and stays detached
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never handed to the inflater. Attaching happens by hand so that bind
    // always receives the layout's own root, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(LayoutRes.activity_set_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetWifiBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.btn_next;
      // btnNext is typed TextView, so any view under btn_next that is a TextView or subclass is
      // accepted. Another type throws ClassCastException at this assignment.
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ViewIds.et_wifi_name;
      EditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      // Example: with et_wifi_pwd missing, btn_next and et_wifi_name have passed. The break leaves
      // id at et_wifi_pwd, and the message ends with its package:type/entry name.
      id = ViewIds.et_wifi_pwd;
      EditText etWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPwd == null) {
        break missingId;
      }

      id = ViewIds.iv_change_wifi;
      ImageView ivChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeWifi == null) {
        break missingId;
      }

      id = ViewIds.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = ViewIds.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = ViewIds.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      return new SetWifiBinding((LinearLayout) rootView, btnNext, etWifiName, etWifiPwd,
          ivChangeWifi, ivEye, ivLock, ivWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
