/*
 * Binds the device-info layout. inflate builds it from LayoutRes.activity_device_info and passes
 * it to bind, which finds ten child views by ID and hands them, with the ConstraintLayout root, to
 * the private constructor. Seven of these views are NewConfigItemLayout instances; the rest are
 * one TextView, one LinearLayout and one plain View. bind stops at the first view it cannot find
 * and throws a NullPointerException naming its ID, so a partly filled binding is never created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.NewConfigItemLayout;
import app.res.LayoutRes;
import app.res.ViewIds;

public final class DeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemInfoSysVersion;

  /**
   * Typed as plain View, so callers get only View methods without a cast, whatever View subclass
   * the layout holds under iv_red.
   */
  @NonNull
  public final View ivRed;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final NewConfigItemLayout nilDeviceName;

  @NonNull
  public final NewConfigItemLayout nilDevieid;

  @NonNull
  public final NewConfigItemLayout nilEmbedded;

  @NonNull
  public final NewConfigItemLayout nilFirmware;

  @NonNull
  public final NewConfigItemLayout nilImei;

  @NonNull
  public final NewConfigItemLayout nilMac;

  @NonNull
  public final NewConfigItemLayout nilModel;

  /**
   * Called only from bind after all ten lookups have succeeded, so every field holds a view from
   * the same tree as rootView.
   */
  private DeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemInfoSysVersion, @NonNull View ivRed, @NonNull LinearLayout llUpdate,
      @NonNull NewConfigItemLayout nilDeviceName, @NonNull NewConfigItemLayout nilDevieid,
      @NonNull NewConfigItemLayout nilEmbedded, @NonNull NewConfigItemLayout nilFirmware,
      @NonNull NewConfigItemLayout nilImei, @NonNull NewConfigItemLayout nilMac,
      @NonNull NewConfigItemLayout nilModel) {
    this.rootView = rootView;
    this.itemInfoSysVersion = itemInfoSysVersion;
    this.ivRed = ivRed;
    this.llUpdate = llUpdate;
    this.nilDeviceName = nilDeviceName;
    this.nilDevieid = nilDevieid;
    this.nilEmbedded = nilEmbedded;
    this.nilFirmware = nilFirmware;
    this.nilImei = nilImei;
    this.nilMac = nilMac;
    this.nilModel = nilModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree comes back detached, and the root gets no
   * LayoutParams derived from a parent.
   */
  @NonNull
  public static DeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's LayoutParams from the
    // parent and return the root itself rather than the parent.
    View root = inflater.inflate(LayoutRes.activity_device_info, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceInfoBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Breaking out of this block skips the return. The code after the block therefore runs only
    // when a lookup failed, and id then holds the failed ID.
    missingId: {
      id = ViewIds.item_info_sys_version;
      TextView itemInfoSysVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoSysVersion == null) {
        break missingId;
      }

      id = ViewIds.iv_red;
      View ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = ViewIds.ll_update;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      // Example: if nil_devicename is absent, the three views before it have already been found,
      // id holds ViewIds.nil_devicename, and the six lookups after it never run.
      id = ViewIds.nil_devicename;
      NewConfigItemLayout nilDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (nilDeviceName == null) {
        break missingId;
      }

      id = ViewIds.nil_devieid;
      NewConfigItemLayout nilDevieid = ViewBindings.findChildViewById(rootView, id);
      if (nilDevieid == null) {
        break missingId;
      }

      id = ViewIds.nil_embedded;
      NewConfigItemLayout nilEmbedded = ViewBindings.findChildViewById(rootView, id);
      if (nilEmbedded == null) {
        break missingId;
      }

      id = ViewIds.nil_firmware;
      NewConfigItemLayout nilFirmware = ViewBindings.findChildViewById(rootView, id);
      if (nilFirmware == null) {
        break missingId;
      }

      id = ViewIds.nil_imei;
      NewConfigItemLayout nilImei = ViewBindings.findChildViewById(rootView, id);
      if (nilImei == null) {
        break missingId;
      }

      id = ViewIds.nil_mac;
      NewConfigItemLayout nilMac = ViewBindings.findChildViewById(rootView, id);
      if (nilMac == null) {
        break missingId;
      }

      id = ViewIds.nil_model;
      NewConfigItemLayout nilModel = ViewBindings.findChildViewById(rootView, id);
      if (nilModel == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root class
      // throws ClassCastException here.
      return new DeviceInfoBinding((ConstraintLayout) rootView, itemInfoSysVersion, ivRed,
          llUpdate, nilDeviceName, nilDevieid, nilEmbedded, nilFirmware, nilImei, nilMac, nilModel);
    }
    // getResourceName gives the readable name of the ID that failed, which is then used in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
