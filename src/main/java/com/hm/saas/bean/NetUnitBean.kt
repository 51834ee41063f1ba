/*
 * Network unit data whose raw mode and dual-frequency fields are interpreted by helper methods.
 */
package com.hm.saas.bean

import com.hm.saas.constant.PriorModeEnum

data class NetUnitBean(
    val unitId: String = "",
    val unitTitle: String = "",
    val desc: String = "",
    val iconDownUrl: String = "",
    val priorMode: Int = 0,
    val wifiModeList: List<WifiSetModeBean> = arrayListOf(),
    val guideJson: String = "",
    val DualFrequencyAbility: String = ""
) {
    fun getPriorModeEnum(): PriorModeEnum = PriorModeEnum.valueOfInt(priorMode)
    /**
     * Only the exact string "1" means supported, so the empty default means not supported.
     */
    fun supportDualFrequency() = DualFrequencyAbility == "1"
}
