/*
 * Carries the render width and height with Y, U, V and combined UV byte buffers.
 */
package com.evlevio.smarthome.viewer.bean

import java.nio.ByteBuffer

data class YUVRenderData(
    val renderWidth: Int,
    val renderHeight: Int,
    val yBuffer: ByteBuffer,
    val uBuffer: ByteBuffer,
    val vBuffer: ByteBuffer,
    val uvBuffer: ByteBuffer
)
