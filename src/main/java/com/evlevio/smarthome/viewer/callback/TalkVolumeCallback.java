/*
 * Talk volume hook that receives the new progress as an int.
 */
package com.evlevio.smarthome.viewer.callback;

/**
 * 对讲音量进度变化回调
 */
public interface TalkVolumeCallback {

  public void onProgressChange(int progress);
}
