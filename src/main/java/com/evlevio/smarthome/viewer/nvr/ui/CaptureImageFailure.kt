/*
 * Runs the given failure callback, and does nothing when it is null.
 */
package com.evlevio.smarthome.viewer.nvr.ui

internal fun captureImageFailure(
    failureCallback: Runnable?
) {
    failureCallback?.run()
}
