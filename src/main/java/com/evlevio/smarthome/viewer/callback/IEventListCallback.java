package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import java.util.List;

/**
 * Delivers a page of events; needTryAgain is set when more events are to come.
 */
public interface IEventListCallback extends IBaseCallback {
  void onSuccess(boolean needTryAgain, List<EventBean> eventList);
}
