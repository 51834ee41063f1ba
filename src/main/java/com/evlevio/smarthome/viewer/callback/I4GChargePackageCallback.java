package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.I4GChargePackageBean;

/**
 * Delivers the 4G data plan of a device.
 */
public interface I4GChargePackageCallback extends IBaseCallback {
  void onGet4GChargePackage(I4GChargePackageBean chargePackage);
}
