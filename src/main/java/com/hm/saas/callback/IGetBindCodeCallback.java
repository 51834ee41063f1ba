/*
 * Receives the bind code, as a QR code string, on success.
 */
package com.hm.saas.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;

public interface IGetBindCodeCallback extends IBaseCallback {
    void onSuccess(String qrCode);
}
