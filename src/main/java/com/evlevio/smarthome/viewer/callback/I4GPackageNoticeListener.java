package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.I4GNoticeType;

/**
 * Notified when the server reports a change of a device's 4G data plan.
 */
public interface I4GPackageNoticeListener extends IBaseListener {
  void on4GPackageNotice(String groupId, String deviceId, I4GNoticeType noticeType);
}
