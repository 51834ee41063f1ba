/*
 * Defaults let this transfer result be built with no arguments, giving code 0.
 */
package com.evlevio.smarthome.viewer.api.net.bean

data class DeviceTransferResp(
    val code: Int = 0,
    val desc: String = "",
    val data: Any? = null,
    val dataTransferManager: Any? = null
)
