/*
 * Each call reports one device from a LAN search as a device id, IP and MAC string, plus its
 * DeviceTypeEnum.
 */
package com.hm.pass.callback;

import com.evlevio.smarthome.viewer.callback.IBaseListener;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;

public interface  ILanSearchListener  extends IBaseListener {
    void onLanSearchResult(String deviceId, String strIP, String strMac,  final DeviceTypeEnum deviceTypeEnum);
}
