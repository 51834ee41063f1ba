package com.evlevio.smarthome.viewer.callback;

import java.util.List;

/**
 * Delivers the days that have events.
 */
public interface IEventCalendarCallback extends IBaseCallback {
  void onSuccess(List<String> dayList);
}
