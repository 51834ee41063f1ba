/*
 * Binds the network-setting layout. inflate builds it from LayoutRes.activity_net_setting, and
 * bind looks up nine child views (seven NewConfigItemLayout rows and two TextViews) before passing
 * them, with the LinearLayout root, to the private constructor. Most field names drop the ly_
 * prefix of their IDs; for example, ipAddress comes from ly_ip_address. A missing view stops bind
 * at that lookup and throws a NullPointerException naming the ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.NewConfigItemLayout;
import app.res.LayoutRes;
import app.res.ViewIds;

public final class NetSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewConfigItemLayout ipAddress;

  @NonNull
  public final NewConfigItemLayout linkType;

  @NonNull
  public final NewConfigItemLayout macAddress;

  @NonNull
  public final NewConfigItemLayout signLevel;

  @NonNull
  public final NewConfigItemLayout signType;

  @NonNull
  public final NewConfigItemLayout wifiName;

  /**
   * Unlike most other rows, this one is bound from re_status, an ID without the ly_ prefix.
   */
  @NonNull
  public final NewConfigItemLayout reStatus;

  @NonNull
  public final TextView tvChangeNet;

  @NonNull
  public final TextView tvDeviceNet;

  /**
   * Only bind reaches this, after every lookup returned non-null, so none of the nine public
   * fields is null.
   */
  private NetSettingBinding(@NonNull LinearLayout rootView,
      @NonNull NewConfigItemLayout ipAddress, @NonNull NewConfigItemLayout linkType,
      @NonNull NewConfigItemLayout macAddress, @NonNull NewConfigItemLayout signLevel,
      @NonNull NewConfigItemLayout signType, @NonNull NewConfigItemLayout wifiName,
      @NonNull NewConfigItemLayout reStatus, @NonNull TextView tvChangeNet,
      @NonNull TextView tvDeviceNet) {
    this.rootView = rootView;
    this.ipAddress = ipAddress;
    this.linkType = linkType;
    this.macAddress = macAddress;
    this.signLevel = signLevel;
    this.signType = signType;
    this.wifiName = wifiName;
    this.reStatus = reStatus;
    this.tvChangeNet = tvChangeNet;
    this.tvDeviceNet = tvDeviceNet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached and gets no LayoutParams
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can generate the root's LayoutParams; false keeps
    // the return value the inflated root, and attaching is done below if requested.
    View root = inflater.inflate(LayoutRes.activity_net_setting, parent, false);
    // When true, this needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetSettingBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The first null lookup breaks out of this block with id set to that view's ID, skipping the
    // return and reaching the exception code.
    missingId: {
      id = ViewIds.ly_ip_address;
      NewConfigItemLayout ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      id = ViewIds.ly_link_type;
      NewConfigItemLayout linkType = ViewBindings.findChildViewById(rootView, id);
      if (linkType == null) {
        break missingId;
      }

      id = ViewIds.ly_mac_address;
      NewConfigItemLayout macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = ViewIds.ly_sign_level;
      NewConfigItemLayout signLevel = ViewBindings.findChildViewById(rootView, id);
      if (signLevel == null) {
        break missingId;
      }

      id = ViewIds.ly_sign_type;
      NewConfigItemLayout signType = ViewBindings.findChildViewById(rootView, id);
      if (signType == null) {
        break missingId;
      }

      id = ViewIds.ly_wifi_name;
      NewConfigItemLayout wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      // Example: with every ly_ row present but re_status absent, six lookups succeed, id is
      // ViewIds.re_status at the break, and tv_change_net and tv_device_net are never searched.
      id = ViewIds.re_status;
      NewConfigItemLayout reStatus = ViewBindings.findChildViewById(rootView, id);
      if (reStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_change_net;
      TextView tvChangeNet = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeNet == null) {
        break missingId;
      }

      id = ViewIds.tv_device_net;
      TextView tvDeviceNet = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNet == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout; another class throws
      // ClassCastException after the lookups have passed.
      return new NetSettingBinding((LinearLayout) rootView, ipAddress, linkType, macAddress,
          signLevel, signType, wifiName, reStatus, tvChangeNet, tvDeviceNet);
    }
    // Turns the failed numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
