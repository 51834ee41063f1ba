package com.lanviza.ishome.bean

/**
 * The detection rectangle a device reports, on its 0..10000 grid.
 */
data class RspAreaBean(
    var x: Int,
    var y: Int,
    var w: Int,
    var h: Int,
)
