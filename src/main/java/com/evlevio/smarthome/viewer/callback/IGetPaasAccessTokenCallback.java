/*
 * Token callback that passes a token string, an int refresh time and a paas id.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IGetPaasAccessTokenCallback extends IBaseCallback {
  void onTokenReturn(String token, int refreshTime, String paasId);
}
