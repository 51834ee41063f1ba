/*
 * Opens the indexed stream through openStream, passing false as its second argument.
 */
package com.evlevio.smarthome.viewer.ui.gl

internal fun YPStreamManager.openStreamLater(streamIndex: Int) {
    openStream(streamIndex, false)
}
