/*
 * Binds the device info screen: a clickable device-name row, several read-only info rows, a
 * firmware TextView, a clickable update area and an optional red marker. Taps reach
 * modifyDeviceName and updateDevice through debounced listeners. Every lookup except iv_red throws
 * IllegalStateException when its id is missing.
 */
package com.lanviza.ishome.activity.setting;

import android.view.View;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.NewConfigItemLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ZasdDeviceInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZasdDeviceInfoActivity target;

  private View viewModifyDeviceName;

  private View viewUpdateDevice;

  public ZasdDeviceInfoActivity_ViewBinding(final ZasdDeviceInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // nil_devicename is the modifyDeviceName click target and is stored as cilDeviceName.
    view = Utils.findRequiredView(source, R.id.nil_devicename, "method 'modifyDeviceName'");
    target.cilDeviceName = Utils.castView(view, R.id.nil_devicename, "field 'cilDeviceName'", NewConfigItemLayout.class);
    viewModifyDeviceName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyDeviceName();
      }
    });
    // The model, device id, IMEI, MAC and embedded rows are required and are only stored.
    target.cilMode = Utils.findRequiredViewAsType(source, R.id.nil_model, "field 'cilMode'", NewConfigItemLayout.class);
    target.cilDevicId = Utils.findRequiredViewAsType(source, R.id.nil_devieid, "field 'cilDevicId'", NewConfigItemLayout.class);
    target.cilImei = Utils.findRequiredViewAsType(source, R.id.nil_imei, "field 'cilImei'", NewConfigItemLayout.class);
    target.cilMac = Utils.findRequiredViewAsType(source, R.id.nil_mac, "field 'cilMac'", NewConfigItemLayout.class);
    // Unlike the rows around it, cilFirmware is checked as a TextView, so the
    // item_info_sys_version view must be a TextView or a subclass of it.
    target.cilFirmware = Utils.findRequiredViewAsType(source, R.id.item_info_sys_version, "field 'cilFirmware'", TextView.class);
    target.cilEmbedded = Utils.findRequiredViewAsType(source, R.id.nil_embedded, "field 'cilEmbedded'", NewConfigItemLayout.class);
    // ll_update is stored as a plain View in viewUpdate with no class check, and a tap on it calls
    // updateDevice.
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'updateDevice'");
    target.viewUpdate = view;
    viewUpdateDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateDevice();
      }
    });
    // iv_red may be null when the layout has no such view, because it is looked up with plain
    // findViewById.
    target.ivRed = source.findViewById(R.id.iv_red);
  }
}
