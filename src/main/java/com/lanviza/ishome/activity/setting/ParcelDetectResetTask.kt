/*
 * A Runnable that sends ReqParcelDetect(0), wrapped in RspBaseSirenBean, to the activity's current
 * device as JSON each time it runs; it holds no state of its own.
 */
package com.lanviza.ishome.activity.setting

import com.lanviza.ishome.bean.ReqParcelDetect
import com.lanviza.ishome.bean.RspBaseSirenBean
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.JsonUtils

/**
 * 向设备发送包裹检测请求（值为0）的任务类
 */
class ParcelDetectResetTask(private val activity: ZasdAlarmSettiingActivity) : Runnable {
    override fun run() {
        DeviceSdkHelper.getInstance()
            .sendCustomCommand(activity.device?.deviceId, JsonUtils.toJson(RspBaseSirenBean(ReqParcelDetect(0))))
    }
}
