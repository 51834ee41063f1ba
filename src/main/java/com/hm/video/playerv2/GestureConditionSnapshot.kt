/*
 * Holds five boolean flags, each false by default, with data-class equality and copy.
 */
package com.hm.video.playerv2

data class GestureConditionSnapshot(
    val pipDragActive: Boolean = false,
    val position3DActive: Boolean = false,
    val trackBlockActive: Boolean = false,
    val electronicPanActive: Boolean = false,
    val ptzControlActive: Boolean = false
)
