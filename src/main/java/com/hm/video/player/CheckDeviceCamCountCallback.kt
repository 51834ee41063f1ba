/*
 * Routes horizontal move offsets by the top flag. The top surface updates its merge parameter, and
 * the bottom surface moves its track block view.
 */
package com.hm.video.player

import com.evlevio.smarthome.viewer.callback.OnMergeHorMoveCallback

class CheckDeviceCamCountCallback(
    private val topSurface: SingleGLSurfaceViewV2,
    private val bottomSurface: SingleGLSurfaceViewV2
) : OnMergeHorMoveCallback {
    override fun onXMove(xOffset: Float, top: Boolean) {
        if (top) {
            topSurface.updateMergeHorParam(xOffset)
        } else {
            bottomSurface.changeTrackBlockView(xOffset)
        }
    }
}
