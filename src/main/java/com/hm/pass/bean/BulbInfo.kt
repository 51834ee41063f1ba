/*
 * Holds bulb abilities and the current mode, brightness and color temperature, plus a list of
 * BulbModel presets; fields default to zero or empty.
 */
package com.hm.pass.bean

data class BulbInfo(
    var supportFlag: Int = 0, // 是否支持灯泡功能
    var brightnessAbility: Int = 0, // 是否支持亮度调节
    var colorTempAbility: Int = 0, // 是否支持色温调节
    var fullColorNode: Int = 0, // 是否支持彩灯功能
    var curModeID: Int = 0, // 当前模式ID
    var curBrightness: Int = 0, // 当前亮度值
    var curColorTemp: Int = 0, // 当前色温值
    var bulbModelList: List<BulbModel> = mutableListOf()
)
