package com.evlevio.smarthome.viewer.callback;

/**
 * Delivers the WeChat QR code URL of a device and its lifetime.
 */
public interface IWeChatQRCodeCallback extends IBaseCallback {
  void onSuccess(String deviceId, String url, int overDueTime);
}
