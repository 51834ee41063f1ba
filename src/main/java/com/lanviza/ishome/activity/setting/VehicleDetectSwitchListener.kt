/*
 * Mirrors the vehicle detection switch into the activity's cached vehicleDetectBean and sends the
 * same enable value to the device as JSON.
 */
package com.lanviza.ishome.activity.setting

import android.widget.CompoundButton
import com.lanviza.ishome.bean.BaseDetectionBean
import com.lanviza.ishome.bean.FireAreaBean
import com.lanviza.ishome.bean.VehicleDetection
import com.lanviza.ishome.bean.VehicleSubDetection
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.JsonUtils

/**
 * 车辆开关回调
 */
class VehicleDetectSwitchListener(private val activity: ZasdAlarmSettiingActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // 更新本地设置
        activity.vehicleDetectBean?.vehicleDetect?.enable = if (isChecked) 1 else 0
        // 发送指令到设备
        DeviceSdkHelper.getInstance().sendCustomCommand(
                activity.device?.deviceId,
                JsonUtils.toJson(
                        BaseDetectionBean(
                                VehicleDetection(
                                        VehicleSubDetection(
                                                if (isChecked) 1 else 0,
                                                0,
                                                0,
                                                0,
                                                80,
                                                FireAreaBean(0, 0, 10000, 10000)
                                        )
                                )
                        )
                )
        )
    }
}
