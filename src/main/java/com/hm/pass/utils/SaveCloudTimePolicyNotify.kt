/*
 * Reports a saved cloud time policy: success reloads helper data only when isFromCard is false,
 * and a null callback means nothing is reported.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum

fun notifySaveCloudTimePolicyResult(
    helper: DeviceTimeRecordHelper, flag: Boolean, isFromCard: Boolean,
    callback: IResultCallback?
) {
    if (flag) {
        if (!isFromCard) {
            helper.initData()
        }
        callback?.onSuccess()
    } else {
        callback?.onError(ErrorEnum.ERR.intValue())
    }
}
