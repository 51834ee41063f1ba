/*
 * Shows the loading spinner on the live video view. Only when its sub-device bean is selected, it
 * also reports the current play state and stream index to the first-frame callback.
 */
package com.evlevio.smarthome.viewer.nvr.ui

import android.view.View
import android.widget.ProgressBar

fun stopVideoSteps(liveVideoView: LiveVideoView) {
    val multiplexedLiveVideoBinding = liveVideoView.dataBinding
    val loadingProgressBar: ProgressBar? = multiplexedLiveVideoBinding?.loadingProgressBar
    loadingProgressBar?.visibility = View.VISIBLE
    val nvrSudevBean = liveVideoView.nvrSudevBean
    // A missing or unselected bean skips the callback, but the spinner is still shown.
    if (nvrSudevBean != null && nvrSudevBean.isSelect) {
        liveVideoView.firstVideoFrameCallback?.onFirstVideoFrameShow(
            liveVideoView.isVideoPlay,
            liveVideoView.streamIndex
        )

    }


}
