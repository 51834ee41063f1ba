package com.evlevio.smarthome.viewer.callback;

import java.util.List;

/**
 * Delivers the days that have records.
 */
public interface IRecordCalendarCallback extends IBaseCallback {
  void onSuccess(List<String> calendarList);
}
