/*
 * Success and error pair; onSuccess is generic per call, so each caller picks T, while onError
 * passes only an int code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IPresetCallBack {

  /**
   * 成功回调，结果传输
   */
  public <T> void onSuccess(T data);

  /**
   * 失败时回调，传输错误码
   */
  public void onError(int code);

}
