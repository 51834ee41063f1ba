package com.evlevio.smarthome.viewer.callback;

/**
 * Reports the stream rate in bytes per second.
 */
public interface VideoRateLisener {
  void onVideoRate(long rate);
}
