/*
 * Gesture listener whose events each carry an optional item of type T.
 */
package com.evlevio.smarthome.viewer.nvr.callback

interface OnGestureCallback<T> {
    fun onFirstSelectVideo(t: T?)

    fun onSingleClick(t: T?)

    fun onDoubleTap(t: T?)

    fun onSingleTapUp(t: T?)
}
