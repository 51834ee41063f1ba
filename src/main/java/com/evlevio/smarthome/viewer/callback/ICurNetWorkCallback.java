package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.NetworkBean;

/**
 * Delivers the current network information of a device.
 */
public interface ICurNetWorkCallback extends IBaseCallback {
  void onSuccess(NetworkBean networkBean);
}
