/*
 * Handles a pick in the fire detection sensitivity list: stores the row index as
 * fireDetectSensitivity, shows its label on the pyrotechnic detection row, sends it to the device
 * and closes the dialog.
 */
package com.lanviza.ishome.activity.setting

import app.adapter.TextItemAdapter
import com.lanviza.ishome.bean.BaseDetectionBean
import com.lanviza.ishome.bean.FireAreaBean
import com.lanviza.ishome.bean.FireDetectBean
import com.lanviza.ishome.bean.FireDetectSubBean
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.JsonUtils

/**
 * 烟雾设置灵敏度回调
 */
class FireDetectListener(private val activity: ZasdAlarmSettiingActivity) : TextItemAdapter.OnTextItemClickListener {
    override fun onItemClick(position: Int) {
        // 更新当前灵敏度
        activity.fireDetectSensitivity = position
        // 更新ui显示
        activity.binding.nilPyrotechnicDetection.setTvValue(activity.getSensitivityLabel(activity.fireDetectSensitivity))
        // 发送指令到设备
        DeviceSdkHelper.getInstance()
                .sendCustomCommand(
                        activity.device?.deviceId, JsonUtils.toJson(
                BaseDetectionBean(
                        FireDetectBean(
                                FireDetectSubBean(
                                        1, activity.fireDetectSensitivity,
                                        FireAreaBean(0, 0, 10000, 10000)
                                )
                        )
                )
        )
                )
        // 关闭对话框
        activity.dialog.dismiss()
    }
}
