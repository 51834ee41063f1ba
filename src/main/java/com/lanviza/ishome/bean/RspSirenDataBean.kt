/*
 * Five Int siren settings; Int fields let every instance serialize fully.
 */
package com.lanviza.ishome.bean

import java.io.Serializable

data class RspSirenDataBean(
    var switch: Int,
    var enable: Int,
    var volume: Int,
    var sound: Int,
    var duration: Int
): Serializable
