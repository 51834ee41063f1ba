/*
 * Callback that receives a firmware-update response together with two accompanying string values.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.UpdateFirmwareInfoResp;

public interface IFirmwareInfoCallback extends IBaseCallback {
    void onSuccess(UpdateFirmwareInfoResp firmwareInfo, String firstValue, String secondValue);
}
