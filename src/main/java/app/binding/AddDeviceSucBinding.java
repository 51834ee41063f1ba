/*
 * Wraps the add-device-success layout. inflate builds the view tree from
 * LayoutRes.activity_add_device_suc and hands it to bind, which finds twelve child views by ID and
 * passes them, with the root, to the private constructor. The fields are final and set once, so a
 * binding always points at the views of the one tree it was built from. bind checks the views in a
 * fixed order and stops at the first one it cannot find. It then throws a NullPointerException
 * naming that ID, so a layout lacking any of these views fails at bind time rather than on first
 * use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class AddDeviceSucBinding implements ViewBinding {
  /**
   * Root of the tree, reachable only through getRoot; it is typed as ConstraintLayout because bind
   * casts the view it is given to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cilContent;

  @NonNull
  public final EditText deviceName;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivConnecting;

  @NonNull
  public final ImageView ivDeviceName;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RelativeLayout layoutDeviceName;

  @NonNull
  public final RelativeLayout llZone;

  @NonNull
  public final RelativeLayout reSettingZone;

  @NonNull
  public final TextView tvGotoMain;

  @NonNull
  public final TextView tvZoneName;

  @NonNull
  public final View viewLineName;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no public field of
   * a built binding is null.
   */
  private AddDeviceSucBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cilContent, @NonNull EditText deviceName,
      @NonNull ImageView ivClear, @NonNull ImageView ivConnecting, @NonNull ImageView ivDeviceName,
      @NonNull ImageView ivTitle, @NonNull RelativeLayout layoutDeviceName,
      @NonNull RelativeLayout llZone, @NonNull RelativeLayout reSettingZone,
      @NonNull TextView tvGotoMain, @NonNull TextView tvZoneName, @NonNull View viewLineName) {
    this.rootView = rootView;
    this.cilContent = cilContent;
    this.deviceName = deviceName;
    this.ivClear = ivClear;
    this.ivConnecting = ivConnecting;
    this.ivDeviceName = ivDeviceName;
    this.ivTitle = ivTitle;
    this.layoutDeviceName = layoutDeviceName;
    this.llZone = llZone;
    this.reSettingZone = reSettingZone;
    this.tvGotoMain = tvGotoMain;
    this.tvZoneName = tvZoneName;
    this.viewLineName = viewLineName;
  }

  /**
   * Returns the same root view on every call: either the view inflate created or the one handed to
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no LayoutParams derived
   * from a parent, and the tree comes back detached.
   */
  @NonNull
  public static AddDeviceSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDeviceSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so it can build the root's LayoutParams, but attaching
    // is left to the next step. Passing false here makes the inflater return the inflated root
    // rather than the parent.
    View root = inflater.inflate(LayoutRes.activity_add_device_suc, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDeviceSucBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's ID. Getting to
    // the end of the block returns the binding instead, so the code after the block runs only on
    // failure.
    missingId: {
      id = ViewIds.cil_content;
      ConstraintLayout cilContent = ViewBindings.findChildViewById(rootView, id);
      if (cilContent == null) {
        break missingId;
      }

      // Example: if the EditText device_name is absent, id equals ViewIds.device_name at the
      // break, the ten lookups after it never run, and the exception names device_name.
      id = ViewIds.device_name;
      EditText deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = ViewIds.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = ViewIds.iv_connecting;
      ImageView ivConnecting = ViewBindings.findChildViewById(rootView, id);
      if (ivConnecting == null) {
        break missingId;
      }

      id = ViewIds.iv_devicename;
      ImageView ivDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceName == null) {
        break missingId;
      }

      id = ViewIds.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = ViewIds.layout_device_name;
      RelativeLayout layoutDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceName == null) {
        break missingId;
      }

      id = ViewIds.ll_zone;
      RelativeLayout llZone = ViewBindings.findChildViewById(rootView, id);
      if (llZone == null) {
        break missingId;
      }

      id = ViewIds.re_setting_zone;
      RelativeLayout reSettingZone = ViewBindings.findChildViewById(rootView, id);
      if (reSettingZone == null) {
        break missingId;
      }

      id = ViewIds.tv_goto_main;
      TextView tvGotoMain = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoMain == null) {
        break missingId;
      }

      id = ViewIds.tv_zone_name;
      TextView tvZoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneName == null) {
        break missingId;
      }

      id = ViewIds.view_line_name;
      View viewLineName = ViewBindings.findChildViewById(rootView, id);
      if (viewLineName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout. A root of another
      // class throws ClassCastException here, after all lookups have succeeded.
      return new AddDeviceSucBinding((ConstraintLayout) rootView, cilContent, deviceName, ivClear,
          ivConnecting, ivDeviceName, ivTitle, layoutDeviceName, llZone, reSettingZone, tvGotoMain,
          tvZoneName, viewLineName);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, which keeps its @NonNull return promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
