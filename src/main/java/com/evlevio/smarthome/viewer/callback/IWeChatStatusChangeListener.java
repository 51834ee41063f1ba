package com.evlevio.smarthome.viewer.callback;

/**
 * Notified when the WeChat binding status changes.
 */
public interface IWeChatStatusChangeListener extends IBaseListener {
  void onWeChatStatusChange();
}
