/*
 * Reports a successful account bind with an operation code and user id.
 */
package com.hm.saas.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;

public interface IBindAccountCallback extends IBaseCallback {
    void onSuccess(int opCode, String userId);
}
