package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.WeChatPushStatusEnum;

/**
 * Delivers the WeChat push status of a device.
 */
public interface IWeChatCurStatusCallback extends IBaseCallback {
  void onSuccess(String deviceId, WeChatPushStatusEnum status, String accountId);
}
