/*
 * Resumes a suspended coroutine with the surface's camera id paired to the captured bitmap, which
 * turns the callback-style capture into one result.
 */
package com.hm.video.player

import android.graphics.Bitmap
import com.hm.video.player.renderer.OnCaptureBitmapCallback
import kotlin.coroutines.Continuation

class CaptureVideoImageCallback(
    private val continuation: Continuation<Pair<Int, Bitmap>>,
    private val surfaceView: SingleGLSurfaceViewV2
) :
    OnCaptureBitmapCallback {
    override fun captureBitmap(bitmap: Bitmap) {
        // currCamId is read when the bitmap arrives, not when this callback is built.
        continuation.resumeWith(
            Result.success(
                surfaceView.currCamId to bitmap
            )
        )
    }
}
