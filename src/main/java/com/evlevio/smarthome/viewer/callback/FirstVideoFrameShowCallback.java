/*
 * Single no-argument notification that the first video frame appears.
 */
package com.evlevio.smarthome.viewer.callback;

public interface FirstVideoFrameShowCallback {

  /**
   * 首帧视频显示
   */
  void onFirstVideoFrameShow();
}
