/*
 * Callback that reports one int error number on top of IBaseCallback.
 */
package com.hm.pass.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;

public interface  ICommonCallback extends IBaseCallback {
    void onCommon(int nErrno);
}
