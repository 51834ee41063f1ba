package com.evlevio.smarthome.viewer.lowpower

/**
 * 低功耗后台保活配置。
 * @param pollIntervalMs 两次保活请求之间的间隔（毫秒），默认 1500。
 * @param maxAwakeCount 唤醒设备的次数上限，默认 7。
 */
data class LowPowerKeepAliveConfig(
    val pollIntervalMs: Long = 1500L,
    val maxAwakeCount: Int = 7
)
