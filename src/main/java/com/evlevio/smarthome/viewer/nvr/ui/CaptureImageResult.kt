/*
 * Reports a capture outcome: the failure callback when failures have reached the number of pending
 * frames, otherwise the first pending frame to the completion callback.
 */
package com.evlevio.smarthome.viewer.nvr.ui

import android.graphics.Bitmap
import com.evlevio.smarthome.viewer.nvr.callback.IResultCallback
import kotlin.jvm.internal.Ref

internal fun captureImageResult(
    failureCount: Ref.IntRef,
    pendingFrames: MutableList<Bitmap>,
    failureCallback: Runnable?,
    completionCallback: IResultCallback<Bitmap>?
) {
    // With an empty list and zero failures this branch is taken, so index 0 below is read only
    // when there are more frames than failures.
    if (failureCount.element >= pendingFrames.size) {
        failureCallback?.run()
    } else {
        completionCallback?.onResult(pendingFrames[0])
    }
}
