package com.evlevio.smarthome.viewer.callback;

import java.util.List;

/**
 * Delivers the days that have images.
 */
public interface IImageCalendarCallback extends IBaseCallback {
  void onSuccess(List<String> dayList);
}
