/*
 * Event listener that receives a device id together with its EventBean.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.EventBean;

public interface IEventNoticeListener extends IBaseListener {
  void onNewEventNotify(String did, EventBean eventBean);
}
