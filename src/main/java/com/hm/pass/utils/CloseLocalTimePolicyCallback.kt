/*
 * Maps the local-policy close result to the callback: true reloads data and then calls onSuccess,
 * false reports ErrorEnum.ERR.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum

/**
 * 关闭所有本地时间策略的结果回调callback
 */
fun DeviceTimeRecordHelper.closeLocalTimePolicyCallback(result: Boolean, callback: IResultCallback) {
    if (result){
        this.initData()
        callback.onSuccess()
    }else{
        callback.onError(ErrorEnum.ERR.intValue())
    }
}
