/*
 * Describes the network connection modes a device reports, as string flags plus lists of supported
 * access types and Wi-Fi modes.
 */
package com.hm.pass.bean

data class DeviceConnNetMode(
        val DualFrequencyAbility: String? = "",//是否支持双频，"1"为支持
        val HotspotPasswordSetAbility: String? = "",
        val PriorMode: String? = "",//优先模式
        val SupportNetAccessMode: MutableList<String> = mutableListOf(),//支持的网络类型
        val WifiSetModes: MutableList<WifiSetMode> = mutableListOf(),//Wifi网络模式
) {
    //双频
    fun supportDualFrequencyAbility(): Boolean {
        // Only an exact match counts, so null, "" or "01" all return false.
        return DualFrequencyAbility == "1"
    }
}
