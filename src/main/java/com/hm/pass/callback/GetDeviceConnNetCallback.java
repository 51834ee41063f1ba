/*
 * Receives either a DeviceConnNetMode or a string error code and message.
 */
package com.hm.pass.callback;

import com.hm.pass.bean.DeviceConnNetMode;

public interface GetDeviceConnNetCallback {

    void onSuccess(DeviceConnNetMode connNetMode);

    void onFailure(String errCode,String msg);
}
