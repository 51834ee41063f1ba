/*
 * Single no-argument notification that the token is ready.
 */
package com.evlevio.smarthome.viewer.callback;

/**
 * 令牌准备完毕回调接口
 */
public interface IPaasTokenReadyListener {
  void onPaasTokenReady();
}
