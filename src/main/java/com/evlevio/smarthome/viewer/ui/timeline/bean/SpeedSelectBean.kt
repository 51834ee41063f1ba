/*
 * Pairs a speed value with a selection flag; equality and hashing consider speed only, so isSelect
 * never affects equals.
 */
package com.evlevio.smarthome.viewer.ui.timeline.bean

data class SpeedSelectBean(
    var speed: Int = 1,
    var isSelect: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SpeedSelectBean
        if (speed != other.speed) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash uses speed alone to agree with equals.
        return speed
    }
}
