/*
 * Receives the user id found for an account, on success.
 */
package com.hm.saas.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;

public interface IGetUserIdCallback extends IBaseCallback {
    void onSuccess(String userId);

}
