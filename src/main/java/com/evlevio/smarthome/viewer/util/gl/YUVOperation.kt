package com.evlevio.smarthome.viewer.util.gl

/**
 * Joins separate YUV 4:2:0 planes into one NV21 buffer (Y plane, then interleaved V and U), the
 * layout android.graphics.YuvImage takes.
 */
object YUVOperation {

    /**
     * With semiPlanar false the chroma comes from uBytes and vBytes; with semiPlanar true it comes
     * from uvBytes, interleaved U first (NV12), and is swapped into V-first order. The result is
     * width * height * 3 / 2 bytes; missing input bytes stay 0.
     */
    fun yuvSplitByteArrayToYUV(
        semiPlanar: Boolean,
        yBytes: ByteArray,
        uBytes: ByteArray,
        vBytes: ByteArray,
        uvBytes: ByteArray,
        width: Int,
        height: Int
    ): ByteArray {
        val ySize = width * height
        val chromaSize = ySize / 4
        val result = ByteArray(ySize + chromaSize * 2)
        System.arraycopy(yBytes, 0, result, 0, minOf(ySize, yBytes.size))
        var pos = ySize
        for (i in 0 until chromaSize) {
            if (semiPlanar) {
                val u: Byte = if (2 * i < uvBytes.size) uvBytes[2 * i] else 0
                val v: Byte = if (2 * i + 1 < uvBytes.size) uvBytes[2 * i + 1] else 0
                result[pos++] = v
                result[pos++] = u
            } else {
                result[pos++] = if (i < vBytes.size) vBytes[i] else 0
                result[pos++] = if (i < uBytes.size) uBytes[i] else 0
            }
        }
        return result
    }
}
