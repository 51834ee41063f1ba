package com.evlevio.smarthome.viewer.callback;

/**
 * Delivers the time and time zone settings of a device.
 */
public interface IGetTimeZoneCallback extends IBaseCallback {
  void onSuccess(boolean syncFlag, String time, int timeZone, String dstArea, String dstZone);
}
