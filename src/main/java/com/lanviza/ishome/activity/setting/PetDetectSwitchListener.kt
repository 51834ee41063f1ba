/*
 * Mirrors the pet detection switch into the activity's cached petDetectBean and sends the same
 * enable value to the device as JSON.
 */
package com.lanviza.ishome.activity.setting

import android.widget.CompoundButton
import com.lanviza.ishome.bean.BaseDetectionBean
import com.lanviza.ishome.bean.FireAreaBean
import com.lanviza.ishome.bean.PetDetection
import com.lanviza.ishome.bean.PetSubDetection
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.JsonUtils

/**
 * 宠物开关回调
 */
class PetDetectSwitchListener(private val activity: ZasdAlarmSettiingActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // 更新本地设置
        activity.petDetectBean?.petDetect?.enable = if (isChecked) 1 else 0
        // 发送指令到设备
        DeviceSdkHelper.getInstance().sendCustomCommand(
                activity.device?.deviceId,
                JsonUtils.toJson(
                        BaseDetectionBean(
                                PetDetection(
                                        PetSubDetection(
                                                if (isChecked) 1 else 0,
                                                0,
                                                0,
                                                FireAreaBean(0, 0, 10000, 10000)
                                        )
                                )
                        )
                )
        )
    }
}
