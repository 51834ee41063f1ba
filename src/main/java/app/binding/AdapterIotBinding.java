/*
 * Holds typed references to the ConstraintLayout root of the adapter_layout_iot layout and its
 * four ImageViews and two TextViews. Only the three-argument inflate overload exists, so callers
 * always state a parent and whether to attach; that overload inflates the layout and passes the
 * root to bind. bind can also wrap a tree that is already inflated, looking up each child by id in
 * a fixed order and constructing the holder only when all six are found.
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
public final class AdapterIotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * deviceStatus and iotStatus are separate views, found under iv_device_status and iv_iot_status;
   * iotDelete and iotImg come from iv_iot_delete and iv_iot_img.
   */
  @NonNull
  public final ImageView deviceStatus;

  @NonNull
  public final ImageView iotDelete;

  @NonNull
  public final ImageView iotImg;

  @NonNull
  public final ImageView iotStatus;

  /**
   * deviceName is found under tv_device_name and iotTag under tv_iot_tag.
   */
  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView iotTag;

  private AdapterIotBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView deviceStatus,
      @NonNull ImageView iotDelete, @NonNull ImageView iotImg, @NonNull ImageView iotStatus,
      @NonNull TextView deviceName, @NonNull TextView iotTag) {
    this.rootView = rootView;
    this.deviceStatus = deviceStatus;
    this.iotDelete = iotDelete;
    this.iotImg = iotImg;
    this.iotStatus = iotStatus;
    this.deviceName = deviceName;
    this.iotTag = iotTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take the parent's layout params
    // while the inflater still returns the root itself for bind.
    View root = inflater.inflate(LayoutRes.adapter_layout_iot, parent, false);
    // When true, the root is added to the parent here, so parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIotBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out and is reported by its id.
    int id;
    // id is overwritten before every search, so on a break it names the first view missing from
    // the tree.
    missingId: {
      id = ViewIds.iv_device_status;
      ImageView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = ViewIds.iv_iot_delete;
      ImageView iotDelete = ViewBindings.findChildViewById(rootView, id);
      if (iotDelete == null) {
        break missingId;
      }

      id = ViewIds.iv_iot_img;
      ImageView iotImg = ViewBindings.findChildViewById(rootView, id);
      if (iotImg == null) {
        break missingId;
      }

      id = ViewIds.iv_iot_status;
      ImageView iotStatus = ViewBindings.findChildViewById(rootView, id);
      if (iotStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = ViewIds.tv_iot_tag;
      TextView iotTag = ViewBindings.findChildViewById(rootView, id);
      if (iotTag == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found, so a tree with
      // another root type fails with ClassCastException here.
      return new AdapterIotBinding((ConstraintLayout) rootView, deviceStatus, iotDelete, iotImg,
          iotStatus, deviceName, iotTag);
    }
    // Reached only by a break; for example, a tree lacking iv_iot_img fails at the third lookup
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
