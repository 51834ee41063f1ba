/*
 * Passes mStreamId to the listener's onCreateStream once the stream exists, and skips a null
 * listener.
 */
package com.evlevio.smarthome.viewer.ui.gl

import com.evlevio.smarthome.viewer.callback.OnCreateStreamListener

internal fun YPStreamManager.notifyRealTimeStreamCreated(onCreateStreamListener: OnCreateStreamListener?) {
    onCreateStreamListener?.onCreateStream(mStreamId)
}
