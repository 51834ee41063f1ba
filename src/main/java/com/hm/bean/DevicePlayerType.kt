/*
 * Player layouts as a sealed hierarchy: plain objects for modes without settings, and data classes
 * for layouts that need a split config, a camera count or ratios.
 */
package com.hm.bean

import com.evlevio.smarthome.viewer.bean.config.ScreenSplitBean

sealed class DevicePlayerType {
    object Normal : DevicePlayerType()
    object HumanTrack : DevicePlayerType() // 人体轨迹
    data class FakeTriple(
        val splitBean: ScreenSplitBean,
    ) : DevicePlayerType()

    data class MultiCamera(
        val camCount: Int
    ) : DevicePlayerType()

    data class MergeHorizontal(
        val ratio: Float, // 播放器 宽高比例
        val subPercent: Float = 1.0f,// 单个子视图 宽高比例
    ) : DevicePlayerType() {
        companion object {
            fun create(ratio: Float): MergeHorizontal {
                // subPercent is 16:9 divided by the player ratio; for example, ratio 3.5556 gives
                // 0.5.
                return MergeHorizontal(ratio = ratio, subPercent = 1.7777778f / ratio)
            }
        }

    }

}
