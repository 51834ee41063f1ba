/*
 * Reports the cloud custom-plan result: success reloads the helper's data before onSuccess, and
 * failure sends the generic error code.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum

fun notifyOpenCloudDiyResult(
    helper: DeviceTimeRecordHelper,
    flag: Boolean, callback: IResultCallback
) {
    if (flag) {
        helper.initData()
        callback.onSuccess()
    } else {
        callback.onError(ErrorEnum.ERR.intValue())
    }
}
