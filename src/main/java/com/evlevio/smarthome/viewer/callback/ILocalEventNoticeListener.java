package com.evlevio.smarthome.viewer.callback;

/**
 * Notified when the count of local events of a day changes.
 */
public interface ILocalEventNoticeListener extends IBaseListener {
  void onLocalNewEventNotify(String deviceId, int eventCount, String day);
}
