package com.lanviza.ishome.bean

/**
 * One corner of the electronic fence, on the device's 0..10000 grid.
 */
data class Points(
    var x: Int,
    var y: Int,
)
