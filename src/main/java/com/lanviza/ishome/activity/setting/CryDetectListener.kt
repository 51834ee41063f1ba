/*
 * Handles a pick in the cry detection sensitivity list: the tapped row index becomes the
 * activity's cryDetectSensitivity, the cry detection row shows its label, the value is sent to the
 * device as JSON, and the dialog is closed.
 */
package com.lanviza.ishome.activity.setting

import app.adapter.TextItemAdapter
import com.lanviza.ishome.bean.BaseDetectionBean
import com.lanviza.ishome.bean.CryDetectBean
import com.lanviza.ishome.bean.SensitivityBean
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.JsonUtils

/**
 * 哭声检测灵敏度回调
 */
class CryDetectListener(private val activity: ZasdAlarmSettiingActivity) : TextItemAdapter.OnTextItemClickListener {
    override fun onItemClick(position: Int) {
        // 更新当前灵敏度
        activity.cryDetectSensitivity = position
        // 更新ui显示
        activity.binding.nilCryDetection.setTvValue(activity.getSensitivityLabel(activity.cryDetectSensitivity))
        // 发送指令到设备
        DeviceSdkHelper.getInstance()
            .sendCustomCommand(
                activity.device?.deviceId, JsonUtils.toJson(
                    BaseDetectionBean(
                        CryDetectBean(
                            SensitivityBean(
                                1, activity.cryDetectSensitivity
                            )
                        )
                    )
                )
            )
        // 关闭对话框
        activity.dialog.dismiss()
    }
}
