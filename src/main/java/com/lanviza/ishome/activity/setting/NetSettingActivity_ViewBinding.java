package com.lanviza.ishome.activity.setting;

import android.view.View;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.NewConfigItemLayout;

import u0.b_2;
import u0.c_2;

public final class NetSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NetSettingActivity activity;

  private View changeNetView;

  /**
   * Fills the network info rows and wires the change-network button.
   */
  public NetSettingActivity_ViewBinding(final NetSettingActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    target.tvDeviceNet = c_2.b(source, R.id.tv_device_net, "field 'tvDeviceNet'", TextView.class);
    target.cilSignLevel = c_2.b(source, R.id.ly_sign_level, "field 'cilSignLevel'", NewConfigItemLayout.class);
    target.cilSignType = c_2.b(source, R.id.ly_sign_type, "field 'cilSignType'", NewConfigItemLayout.class);
    target.cilIpAddress = c_2.b(source, R.id.ly_ip_address, "field 'cilIpAddress'", NewConfigItemLayout.class);
    target.cilMacAddress = c_2.b(source, R.id.ly_mac_address, "field 'cilMacAddress'", NewConfigItemLayout.class);
    target.cilLinkType = c_2.b(source, R.id.ly_link_type, "field 'cilLinkType'", NewConfigItemLayout.class);
    // findViewById returns null when the layout has no view with this id, unlike the other lookups
    // here, so the activity must allow statuView to be null.
    target.statuView = source.findViewById(R.id.re_status);
    target.wifiName = c_2.b(source, R.id.ly_wifi_name, "field 'wifiName'", NewConfigItemLayout.class);
    // tvChangeNet is the same view that calls changeNet, so hiding it also removes the action.
    view = c_2.c(source, R.id.tv_change_net, "method 'changeNet'");
    target.tvChangeNet = c_2.a(view, R.id.tv_change_net, "field 'tvChangeNet'", TextView.class);
    changeNetView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
          target.changeNet();
      }
    });
  }
}
