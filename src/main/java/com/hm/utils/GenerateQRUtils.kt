/*
 * Turns a string into a black-on-white QR code Bitmap using ZXing. The content is encoded as UTF-8
 * at the given error correction level, with no quiet zone, into a bit matrix of at least 500 by
 * 500. That matrix is copied pixel by pixel into an ARGB_8888 bitmap. Null or empty content and
 * any encoding failure give null.
 */
package com.hm.utils

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object GenerateQRUtils {
    fun generateQRCode(
        content: String?,
        level: ErrorCorrectionLevel = ErrorCorrectionLevel.M
    ): Bitmap? {
        if (content.isNullOrEmpty()){
            return null
        }
        try {
            // 设置二维码参数
            val hints = mutableMapOf<com.google.zxing.EncodeHintType, Any>().apply {
                put(EncodeHintType.CHARACTER_SET, "UTF-8")
                put(EncodeHintType.ERROR_CORRECTION, level)
                put(EncodeHintType.MARGIN, 0)
            }

            // 创建MultiFormatWriter并生成二维码
            val qrCodeWriter = MultiFormatWriter()
            // ZXing may return a larger matrix when the code needs more modules, so the bitmap
            // size is read back from the matrix.
            val bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, 500, 500, hints)

            // 转换为Bitmap
            val width = bitMatrix.width
            val height = bitMatrix.height
            val pixels = IntArray(width * height)

            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (bitMatrix[x, y]) {
                        // Set modules become opaque black and unset ones opaque white, stored row
                        // by row.
                        pixels[y * width + x] = 0xff000000.toInt()
                    } else {
                        pixels[y * width + x] = 0xffffffff.toInt()
                    }
                }
            }

            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                setPixels(pixels, 0, width, 0, 0, width, height)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
