/*
 * Handles a pick in the fall detection sensitivity list: stores the row index as
 * fallDetectSensitivity, shows its label on the fall detection row, sends the value to the device
 * and closes the dialog.
 */
package com.lanviza.ishome.activity.setting

import app.adapter.TextItemAdapter
import com.lanviza.ishome.bean.BaseDetectionBean
import com.lanviza.ishome.bean.FallDetectBean
import com.lanviza.ishome.bean.FireAreaBean
import com.lanviza.ishome.bean.FireDetectSubBean
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.JsonUtils

/**
 * 跌倒检测灵敏度回调
 */
class FallDetectListener(private val activity: ZasdAlarmSettiingActivity) : TextItemAdapter.OnTextItemClickListener {
    override fun onItemClick(position: Int) {
        // 更新当前灵敏度
        activity.fallDetectSensitivity = position
        // 更新ui显示
        activity.binding.nilFallDetection.setTvValue(activity.getSensitivityLabel(activity.fallDetectSensitivity))
        // 发送指令到设备
        DeviceSdkHelper.getInstance()
            .sendCustomCommand(
                activity.device?.deviceId, JsonUtils.toJson(
                    BaseDetectionBean(
                        FallDetectBean(
                            FireDetectSubBean(
                                1, activity.fallDetectSensitivity,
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
