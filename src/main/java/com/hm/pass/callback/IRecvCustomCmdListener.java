/*
 * Listener that receives raw byte data tagged with a device id.
 */
package com.hm.pass.callback;

import com.evlevio.smarthome.viewer.callback.IBaseListener;

public interface  IRecvCustomCmdListener extends IBaseListener{
    void onRecvCustomData(String deviceId, byte[] baRecvData);
}
