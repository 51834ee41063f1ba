/*
 * A Runnable that sends SirenBean(0), wrapped in RspBaseSirenBean, to the activity's current
 * device as JSON each time it runs; the device id is read at run time, not at construction.
 */
package com.lanviza.ishome.activity.setting

import com.lanviza.ishome.bean.RspBaseSirenBean
import com.lanviza.ishome.bean.SirenBean
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.JsonUtils

/**
 * 向设备发送警笛设置（值为0）的任务类
 */
class SirenResetTask(private val activity: ZasdAlarmSettiingActivity) : Runnable {
    override fun run() {
        DeviceSdkHelper.getInstance().sendCustomCommand(
            activity.device?.deviceId,
            JsonUtils.toJson(RspBaseSirenBean(SirenBean(0)))
        )
    }
}
