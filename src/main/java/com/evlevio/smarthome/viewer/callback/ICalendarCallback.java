/*
 * Success hook on top of IBaseCallback that delivers a list of strings.
 */
package com.evlevio.smarthome.viewer.callback;

import java.util.List;

public interface ICalendarCallback extends IBaseCallback{
  void onSuccess(List<String> messageDataList);
}
