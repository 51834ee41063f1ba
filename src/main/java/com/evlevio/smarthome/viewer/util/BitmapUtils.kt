/*
 * Converts and resizes Android bitmaps through one shared, lazily created instance. Base64
 * conversion encodes to JPEG bytes in one direction and decodes with BitmapFactory in the other.
 * compressScale re-encodes to JPEG and reads only the bounds to choose a subsample factor for a
 * 512 pixel box. It then decodes the smaller image and passes it to compressImage, which lowers
 * JPEG quality toward 100 KB. The other methods scale with a Matrix, draw a drawable at its
 * intrinsic size, or scale to cover a target size.
 */
package com.evlevio.smarthome.viewer.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.DisplayMetrics
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException

open class BitmapUtils {
    companion object {
        /**
         * Synchronized lazy init gives concurrent first callers the same instance, but the class
         * stays open and public, so other instances can still be constructed.
         */
        val instance: BitmapUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { BitmapUtils() }

    }

    /**
     * base64转为bitmap
     */
    fun base64ToBitmap(base64Data: String): Bitmap? {
        val bytes = Base64.decode(base64Data, Base64.DEFAULT)
        // Returns null when the bytes are not an image BitmapFactory recognises, while malformed
        // Base64 makes decode throw IllegalArgumentException instead.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /**
     * bitmap转为base64
     */
    fun bitmapToBase64(bitmap: Bitmap?): String? {
        // Stays null for a null bitmap or when an IOException is caught, so callers must handle
        // null.
        var result: String? = null
        var baos: ByteArrayOutputStream? = null
        try {
            if (bitmap != null) {
                baos = ByteArrayOutputStream()
                // Quality 100 keeps the most detail but gives the largest output, and
                // Base64.DEFAULT below inserts line breaks into the string.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)

                baos!!.flush()
                baos!!.close()

                val bitmapBytes = baos!!.toByteArray()

                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                if (baos != null) {
                    baos!!.flush()
                    baos!!.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return result
    }

    /**
     * 压缩图片
     */
    fun compressScale(image: Bitmap): Bitmap {
        var baos: ByteArrayOutputStream? = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos!!) // 质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
        // 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
        if (baos!!.toByteArray().size / 1024 > 1024) {
            baos!!.reset()
            image.compress(Bitmap.CompressFormat.JPEG, 80, baos)
        }
        val isBm = ByteArrayInputStream(baos.toByteArray())
        val newOpts = BitmapFactory.Options()
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true
        // With inJustDecodeBounds set, this pass allocates no pixels and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeStream(isBm, null, newOpts)
        newOpts.inJustDecodeBounds = false
        val w = newOpts.outWidth
        val h = newOpts.outHeight
        val hh = 512f// 这里设置高度为512f
        val ww = 512f// 这里设置宽度为512f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        var be = 1// be=1表示不缩放
        // Example: 2000x1000 gives be = (2000 / 512).toInt() = 3, and 1000x3000 gives 5, while a
        // square image matches neither branch and keeps be at 1.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (w / ww).toInt()
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (h / hh).toInt()
        }
        if (be <= 0)
            be = 1
        newOpts.inSampleSize = be // 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        val isBm2 = ByteArrayInputStream(baos.toByteArray())
        val bitmap2 = BitmapFactory.decodeStream(isBm2, null, newOpts)
        // If compressImage cannot decode its output, the subsampled result is dropped and the
        // original image is returned.
        return compressImage(bitmap2!!)?:image// 压缩好比例大小后再进行质量压缩
    }

    /**
     * Lowers JPEG quality by 10 from 90 until the encoded size is at most 100 KB by the same
     * integer-KB measure or quality 0 has been tried, then decodes the result.
     */
    private fun compressImage(bitmap: Bitmap): Bitmap? {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos) // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        var options = 90
        // The first check measures the quality 100 encode, so an image already at 100 KB or less
        // skips the loop and is decoded from that encode.
        while (baos.toByteArray().size / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset() // 重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos) // 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10
        }
        val isBm = ByteArrayInputStream(baos.toByteArray()) // 把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null)// 把ByteArrayInputStream数据生成图片
    }

    /**
     * drawable转bitmap
     *
     * @param drawable drawable
     * @return bitmap
     */
    open fun drawableToBitmap(drawable: Drawable):Bitmap {
        // A drawable without an intrinsic size reports -1, and createBitmap throws for sizes that
        // are not positive.
        val width = drawable.intrinsicWidth     // 取drawable的长宽
        val height = drawable.intrinsicHeight
        val config =  Bitmap.Config.ARGB_8888 // 使用ARGB_8888颜色格式
        val bitmap = Bitmap.createBitmap(width, height, config)     // 建立对应bitmap
        val canvas = Canvas(bitmap)         // 建立对应bitmap的画布
        // The bounds must match the bitmap, otherwise the drawable draws at whatever bounds it had
        // before.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)      // 把drawable内容画到画布中
        return bitmap
    }

    /**
     * 获取图片的 Bitmap ，有被切割的危险
     * [getImageBitmap]
     */
    open fun getImageBitmap(context: Context?, bitmap: Bitmap?, pictureWidth: Int): Bitmap? {
        // A null bitmap or context yields null rather than throwing.
        if (bitmap == null || context == null) {
            return null
        }
        var metric: DisplayMetrics? = null
        val resources = context.resources
        if (resources != null) {
            metric = resources.displayMetrics
        }
        var w = bitmap.width.toFloat()
        var h = bitmap.height.toFloat()
        if (w < 1.0f) {
            w = 100.0f
        }
        if (h < 1.0f) {
            h = 100f
        }

        // Only the width sets the ratio, and it is applied to both axes, so the aspect is kept: a
        // 1080x720 bitmap with pictureWidth 540 gives scale 0.5 and a 540x360 result.
        val scale = pictureWidth / w //根据目标宽度确定比例
        val matrix = Matrix() //创建矩阵对象
        matrix.postScale(scale, scale) //设置缩放
        // The source rectangle is the whole bitmap from 0,0, and filter true smooths the scaled
        // pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, w.toInt(), h.toInt(), matrix, true)//建立新的bitmap，其内容是对原bitmap的缩放后的图
    }

    /**
     * 判断Bitmap 尺寸，并重新放大
     */
    open fun upImageSize(context: Context, bitmap: Bitmap?, expectWidth: Int, expectHeight: Int): Bitmap? {
        if (bitmap == null) return null
        var width: Int = 0
        var height: Int = 0
        var scaling: Float = 1f
        var scalingWidth = 1f
        var scalingHeight = 1f
        scalingWidth = expectWidth / bitmap.width.toFloat()
        scalingHeight = expectHeight / bitmap.height.toFloat()
        // The larger ratio wins so the result covers both expected dimensions: 100x200 toward
        // 300x300 gives ratios 3 and 1.5, scaling 3, and a 300x600 result. Despite the name, it
        // also shrinks the bitmap when both ratios are below 1.
        when {
            scalingWidth > scalingHeight -> {
                scaling = scalingWidth
                width = (bitmap.width * scaling).toInt()
                height = (bitmap.height * scaling).toInt()
            }
            scalingWidth <= scalingHeight -> {
                scaling = scalingHeight
                width = (bitmap.width * scaling).toInt()
                height = (bitmap.height * scaling).toInt()
            }
        }

        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
