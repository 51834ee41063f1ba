package com.evlevio.smarthome.viewer.callback;

/**
 * 事件更新回调接口
 */
public interface IEventCountListener extends IBaseListener {
  /**
   * 消息角标回调
   *
   * @param deviceId  deviceId
   * @param type      AIIoTTypeEnum
   * @param covername covername
   */
  void onEventCountChanged(String covername, int type, String deviceId);
}
