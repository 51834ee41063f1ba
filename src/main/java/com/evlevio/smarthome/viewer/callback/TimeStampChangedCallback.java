/*
 * Playback time hook that receives the new timestamp as a long.
 */
package com.evlevio.smarthome.viewer.callback;

/**
 * 播放时间戳变化回调
 */
public interface TimeStampChangedCallback {
  void onTimeStampChanged(long playTimeStamp);
}
