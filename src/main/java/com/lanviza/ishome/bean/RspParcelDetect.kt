package com.lanviza.ishome.bean

/**
 * 包裹检测
 */
data class RspParcelDetect(
    var parcelDetect: RspSubDetect,
)
