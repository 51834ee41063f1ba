/*
 * Captures one frame from each surface of the player view whose camera id is not yet in the map.
 * Each frame is resampled for the device before it is stored, and the filled map is then emitted
 * once.
 */
package com.hm.video.player

import android.graphics.Bitmap
import android.util.SparseArray
import com.hm.pass.utils.MediaResampleUtils
import kotlinx.coroutines.flow.FlowCollector

suspend fun captureVideoBitmaps(
    view: MSPlayerView,
    bitmapMap: SparseArray<Bitmap>,
    flow: FlowCollector<SparseArray<Bitmap>>
) {
    val surfaces = view.originSurfaceList
    for (surface in surfaces) {
        // Camera ids that already have a bitmap are skipped, so entries passed in are kept and
        // never recaptured.
        if (bitmapMap.indexOfKey(surface.currCamId) >= 0) {
            continue
        }
        val captureBitmap = view.captureVideoImage(surface)
        bitmapMap.put(
            captureBitmap.first,
            MediaResampleUtils.performScreenshotResample(
                view.mDeviceId,
                captureBitmap.second
            )
        )
    }
    // Emits the same map instance only after every surface has been handled.
    flow.emit(bitmapMap)
}
