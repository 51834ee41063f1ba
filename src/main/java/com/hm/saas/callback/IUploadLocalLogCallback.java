/*
 * Receives a group id when a local log upload succeeds.
 */
package com.hm.saas.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;

public interface IUploadLocalLogCallback extends IBaseCallback {
    void onSuccess(String groupId);
}
