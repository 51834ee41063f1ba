/*
 * Final no-op IHMMediaCallback whose three method bodies are all empty, so callers can pass it
 * when they ignore every media event.
 */
package com.evlevio.smarthome.viewer.callback;

public final class SimpleHMMediaCallback implements IHMMediaCallback {
  @Override
  public void onStreamChannelCreated() {

  }

  @Override
  public void onFirstVideoFrameShow() {

  }

  @Override
  public void onMediaStatus(int errorCode, HMMediaStatus status) {
  }
}
