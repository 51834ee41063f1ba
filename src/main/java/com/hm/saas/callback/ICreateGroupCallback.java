/*
 * Reports a created group's id and type on success.
 */
package com.hm.saas.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;

public interface ICreateGroupCallback extends IBaseCallback {
    void onSuccess(String groupId, String groupType);
}
