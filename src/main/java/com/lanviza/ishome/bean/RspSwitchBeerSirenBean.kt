package com.lanviza.ishome.bean

/**
 * 半固态门铃的警报
 * @param switch: 0 关闭 1 开启
 */
data class RspSwitchBeerSirenBean(
    var switch: Int
)
