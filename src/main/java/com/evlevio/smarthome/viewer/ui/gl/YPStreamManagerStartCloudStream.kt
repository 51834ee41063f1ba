/*
 * Reports the current mStreamId to onCreateStream, doing nothing when no listener is given.
 */
package com.evlevio.smarthome.viewer.ui.gl

import com.evlevio.smarthome.viewer.callback.OnCreateStreamListener

internal fun YPStreamManager.notifyCloudStreamCreated(onCreateStreamListener: OnCreateStreamListener?) {
    onCreateStreamListener?.onCreateStream(mStreamId)
}
