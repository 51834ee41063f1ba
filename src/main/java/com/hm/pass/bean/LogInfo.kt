/*
 * Log-upload capability flag whose check treats only exactly 1 as supported.
 */
package com.hm.pass.bean

data class LogInfo(
        /** 0-不支持日志上传功能 1-支持日志上传功能 */
        var logCollectAbility: Int = 0
) {

    /**
     * 是否支持上传日志
     */
    fun isSupportLogCollect(): Boolean {
        return logCollectAbility == 1
    }

}
