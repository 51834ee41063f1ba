/*
 * Passes the result of adding a local custom policy to the callback, reloading the helper's data
 * with initData before reporting success.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum

fun DeviceTimeRecordHelper.addLocalDiyPolicyCallback(result: Boolean, callback: IResultCallback) {
    if (result) {
        initData()
        callback.onSuccess()
    } else {
        // On failure, only the ErrorEnum.ERR code is reported, and the helper's data is not
        // reloaded.
        callback.onError(ErrorEnum.ERR.intValue())
    }
}
