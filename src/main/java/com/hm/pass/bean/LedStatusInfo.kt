package com.hm.pass.bean

data class LedStatusInfo(
    var ledStatusAbility: Int = 0, //LED状态配置能力 0不支持 1支持
    var ledStatus: Int = 0 //LED状态配置 0关闭 1开启
) {

    /**
     * 支持LED状态配置
     */
    fun supportLedStatus(): Boolean {
        return ledStatusAbility == 1
    }

    /**
     * LED开启
     */
    fun ledOpen(): Boolean {
        // Any positive ledStatus counts as on, not only 1.
        return ledStatus > 0
    }


}
