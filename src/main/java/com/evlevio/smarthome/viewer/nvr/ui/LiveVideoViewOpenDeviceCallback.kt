/*
 * Forwards a successful device open to the live video view; errors are ignored.
 */
package com.evlevio.smarthome.viewer.nvr.ui

import com.evlevio.smarthome.viewer.callback.IResultCallback

class LiveVideoViewOpenDeviceCallback(private val liveVideoView: LiveVideoView) :
    IResultCallback {
    override fun onSuccess() {
        liveVideoView.cameraOpenSuccess()
    }

    override fun onError(errorCode: Int) {}
}
