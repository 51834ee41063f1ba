/*
 * Mutable data class for one log entry, in which only name may be null.
 */
package com.lanviza.ishome.bean.iot

data class RspItem(
    var time: String,
    var textid: Int,
    var did: Int,
    var type: Int,
    var name: String?,
    var lang: Int,
    var didStr: String
)
