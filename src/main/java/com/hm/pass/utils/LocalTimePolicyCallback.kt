/*
 * Reports a finished local policy update to an IResultCallback. On true it re-runs helper.initData
 * before onSuccess; on false it passes ErrorEnum.ERR's code.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum

class LocalTimePolicyCallback(private val result: Boolean, private val helper: DeviceTimeRecordHelper, private val callback: IResultCallback) {
    operator fun invoke() {
        if (result) {
            helper.initData()
            callback.onSuccess()
        } else {
            callback.onError(ErrorEnum.ERR.intValue())
        }
    }
}
