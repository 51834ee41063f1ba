/*
 * Binds the network-info screen: the device net text, six NewConfigItemLayout rows, a status view
 * and the change-network button. Every lookup except tv_change_net is optional, so those fields
 * are null when the layout lacks the id. Only that button gets a click listener, which calls
 * changeNet().
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.NewConfigItemLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class NetSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NetSettingActivity activity;

  private View changeNetView;

  public NetSettingActivity_ViewBinding(final NetSettingActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    target.tvDeviceNet = Utils.findOptionalViewAsType(source, R.id.tv_device_net, "field 'tvDeviceNet'", TextView.class);
    target.cilSignLevel = Utils.findOptionalViewAsType(source, R.id.ly_sign_level, "field 'cilSignLevel'", NewConfigItemLayout.class);
    target.cilSignType = Utils.findOptionalViewAsType(source, R.id.ly_sign_type, "field 'cilSignType'", NewConfigItemLayout.class);
    target.cilIpAddress = Utils.findOptionalViewAsType(source, R.id.ly_ip_address, "field 'cilIpAddress'", NewConfigItemLayout.class);
    target.cilMacAddress = Utils.findOptionalViewAsType(source, R.id.ly_mac_address, "field 'cilMacAddress'", NewConfigItemLayout.class);
    target.cilLinkType = Utils.findOptionalViewAsType(source, R.id.ly_link_type, "field 'cilLinkType'", NewConfigItemLayout.class);
    // statuView comes from plain findViewById, with no type check and no error, so it is null when
    // re_status is absent.
    target.statuView = source.findViewById(R.id.re_status);
    target.wifiName = Utils.findOptionalViewAsType(source, R.id.ly_wifi_name, "field 'wifiName'", NewConfigItemLayout.class);
    // tv_change_net is the one required view here; a missing id or a view that is not a TextView
    // throws while the screen binds.
    view = Utils.findRequiredView(source, R.id.tv_change_net, "method 'changeNet'");
    target.tvChangeNet = Utils.castView(view, R.id.tv_change_net, "field 'tvChangeNet'", TextView.class);
    changeNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.changeNet();
      }
    });
  }
}
