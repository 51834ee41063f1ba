/*
 * Stops the stream on the view's media render view, if there is one.
 */
package com.evlevio.smarthome.viewer.nvr.ui

fun stopRenderStream(
    liveVideoView: LiveVideoView
) {
    liveVideoView.mediaRenderView?.stopStream()
}
