/*
 * One named bulb mode, pairing an ID with brightness and color temperature.
 */
package com.hm.pass.bean

data class BulbModel(
    var modelID: Int = 0,
    var modelName: String = "",
    var brightness: Int = 0,
    var colorTemp: Int = 0
)
