/*
 * Passes a finished set of bitmaps, keyed by camera id, to the list callback.
 */
package com.hm.video.player

import android.graphics.Bitmap
import android.util.SparseArray
import com.hm.video.player.renderer.OnCaptureBitmapListCallback

fun captureVideoImagesDone(
    captureBitmapCB: OnCaptureBitmapListCallback,
    bitmaps: SparseArray<Bitmap>
) {
    captureBitmapCB.onCaptureBitmaps(bitmaps)
}
