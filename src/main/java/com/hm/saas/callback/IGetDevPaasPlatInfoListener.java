/*
 * Receives an access token string on success.
 */
package com.hm.saas.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;

public interface IGetDevPaasPlatInfoListener extends IBaseCallback {
    void onSuccess(String accessToken);
}
