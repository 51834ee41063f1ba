/*
 * Receives license, protocol number, group id, custom value and sn on success.
 */
package com.hm.saas.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;

public interface IGetDidByLicenseCallback extends IBaseCallback {
    void onSuccess(String license, int protocol, String groupId, String custom, String sn);
}
