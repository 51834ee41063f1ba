/*
 * Listener told which position, device, channel and sub-device info were long-pressed.
 */
package com.evlevio.smarthome.viewer.nvr.callback

import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean

interface INVRVideoLongPressedCallback {
    fun onLongPressed(position: Int, deviceId: String, channelNo: String, subDevInfo: NvrSubDevInfoBean)
}
