/*
 * Receives stream-channel and first-frame events, plus statuses that pair a raw error code with an
 * HMMediaStatus.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IHMMediaCallback {
  void onStreamChannelCreated();

  void onFirstVideoFrameShow();

  void onMediaStatus(int errorCode, HMMediaStatus status);
}
