/*
 * Pairs a camera ID, defaulting to "0", with its scan frequency string.
 */
package com.evlevio.smarthome.viewer.bean.config

data class CameraScanRateBean(
    //设备ID
    var CamId: String = "0",
    //设备扫描频率
    var ScanFrequery: String = ""
)
