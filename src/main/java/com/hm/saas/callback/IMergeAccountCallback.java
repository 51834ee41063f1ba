/*
 * Receives the old and the new user id after an account merge.
 */
package com.hm.saas.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;

public interface IMergeAccountCallback extends IBaseCallback {
    void onSuccess(String oldUserId, String newUserId);
}
