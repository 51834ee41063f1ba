/*
 * Token-invalid listener whose single method receives an int error code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IPaasTokenInvalidNoticeListener {
  void onPaasTokenInvalidNotice(int errorCode);
}
