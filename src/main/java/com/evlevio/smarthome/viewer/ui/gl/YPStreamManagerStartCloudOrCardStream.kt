/*
 * Hands the manager's current mStreamId to the listener's onCreateStream; a null listener is
 * simply skipped.
 */
package com.evlevio.smarthome.viewer.ui.gl

import com.evlevio.smarthome.viewer.callback.OnCreateStreamListener

internal fun YPStreamManager.notifyCloudOrCardStreamCreated(onCreateStreamListener: OnCreateStreamListener?) {
    onCreateStreamListener?.onCreateStream(mStreamId)
}
