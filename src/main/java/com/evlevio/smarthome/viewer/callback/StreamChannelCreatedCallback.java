/*
 * Single no-argument notification that the stream channel was created.
 */
package com.evlevio.smarthome.viewer.callback;

public interface StreamChannelCreatedCallback {
  /**
   * 播放器流通道创建成功
   */

  void onStreamChannelCreated();
}
