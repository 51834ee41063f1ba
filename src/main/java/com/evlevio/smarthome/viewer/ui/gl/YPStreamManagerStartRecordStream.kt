/*
 * Notifies onCreateStream with the manager's mStreamId, and ignores a missing listener.
 */
package com.evlevio.smarthome.viewer.ui.gl

import com.evlevio.smarthome.viewer.callback.OnCreateStreamListener

internal fun YPStreamManager.notifyRecordStreamCreated(onCreateStreamListener: OnCreateStreamListener?) {
    onCreateStreamListener?.onCreateStream(mStreamId)
}
