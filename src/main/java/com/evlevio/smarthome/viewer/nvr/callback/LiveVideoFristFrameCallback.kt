/*
 * Adapts the render view's first-frame callback: the no-argument version does nothing, and
 * subclasses implement the overload that takes success and an error code.
 */
package com.evlevio.smarthome.viewer.nvr.callback

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView

abstract class LiveVideoFristFrameCallback : ZJMediaRenderView.FirstVideoFrameShowCallback {
    override fun onFirstVideoFrameShow() {}
    abstract fun onFirstVideoFrameShow(success: Boolean, errorCode: Int)
}
