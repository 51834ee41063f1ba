package com.evlevio.smarthome.viewer.bean.buss

/**
 * 状态指示灯
 */
data class InnerStateLampBuss(
    var StatusLedMode: String = "0"
)
