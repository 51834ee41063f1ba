/*
 * Receives the install guide result as a single string on success.
 */
package com.hm.saas.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;

public interface IGetDeviceInstallGuideListener extends IBaseCallback {
    void onSuccess(String begin);
}
