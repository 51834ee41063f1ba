/*
 * Shows a device's last saved snapshot, the file <deviceId>.jpg in the app image folder, in an
 * ImageView through Glide. getLastNewBitmap builds the path and calls loadImg only when that file
 * exists, and loadImg loads it at 100 dp, bypassing the memory cache, with no animation or
 * transformation.
 */
package com.evlevio.smarthome.viewer.nvr.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import c3.DiskCacheStrategy
import m3.ScreenUtils
import u.ResourceHelper
import w2.Glide
import y5.CareDirs
import java.io.File
import z3.R

object LiveUtils {
    @SuppressLint("CheckResult")
    private fun loadImg(context: Context, view: ImageView, file: File) {
        val defResId = R.drawable.demo_video_thumbnail
        var defDrawable: Drawable? = Drawable.createFromPath(file.absolutePath)
        // When the file is missing, the placeholder falls back to the bundled thumbnail; otherwise
        // it is the file's own image.
        if (!file.exists()) {
            defDrawable = ResourceHelper.getDrawable(context, defResId)
        }
        Glide.with(context).load(file)
            .placeholder(defDrawable)
            .override(ScreenUtils.dp(100))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .dontTransform()
            .into(view)
    }

    fun getLastNewBitmap(context: Context, deviceId: String, imageView: ImageView) {
        // An empty id returns at once and leaves the view's current image in place.
        if (TextUtils.isEmpty(deviceId)) return
        try {
            val filePath = CareDirs.resolveDir(context, "Care/app_files/image")
                .toString() + "/" + deviceId + ".jpg"
            val file: File = File(filePath)
            if (file.exists()) {
                loadImg(context, imageView, file)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
    }
}
