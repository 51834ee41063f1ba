/*
 * Login success hook that passes an account, a token, an int expiry time and a user id.
 */
package com.evlevio.smarthome.viewer.callback;

public interface ILoginCallback extends IBaseCallback {
  void onSuccess(String account, String paasAccessToken, int expireTime, String userId);
}
