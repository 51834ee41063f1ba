/*
 * Immutable holder carrying only a StreamID, which defaults to 0.
 */
package com.evlevio.smarthome.viewer.bean.prop

data class RecordProp(
        val StreamID: Int = 0
)
