/*
 * Delegates release to the manager's mediaCodeRelease, adding no logic of its own.
 */
package com.evlevio.smarthome.viewer.ui.gl

internal fun YPStreamManager.releaseMediaCode() {
    mediaCodeRelease()
}
