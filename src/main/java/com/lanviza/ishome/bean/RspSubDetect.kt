/*
 * Holds enable and sensitivity integers; RspParcelDetect nests this type directly.
 */
package com.lanviza.ishome.bean

data class RspSubDetect(
    var enable: Int,
    var sensitivity: Int,
)
