/*
 * Sends the parcel detection switch state to the device as JSON when toggled: checked gives 1,
 * unchecked 0, with the second SensitivityBean value fixed at 0.
 */
package com.lanviza.ishome.activity.setting

import android.widget.CompoundButton
import com.lanviza.ishome.bean.BaseDetectionBean
import com.lanviza.ishome.bean.ParcelDetectBean
import com.lanviza.ishome.bean.SensitivityBean
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.JsonUtils

/**
 * 包裹检测开关回调
 */
class ParcelDetectSwitchListener(private val activity: ZasdAlarmSettiingActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // No local activity field is updated here, unlike the pet and vehicle switch listeners.
        DeviceSdkHelper.getInstance().sendCustomCommand(
                activity.device?.deviceId,
                JsonUtils.toJson(BaseDetectionBean(ParcelDetectBean(SensitivityBean(if (isChecked) 1 else 0, 0))))
        )
    }
}
