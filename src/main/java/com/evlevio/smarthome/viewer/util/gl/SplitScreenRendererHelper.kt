package com.evlevio.smarthome.viewer.util.gl

/**
 * Which half of a split-screen picture a renderer shows. The values are the screen indexes the
 * players pass: 0 for the left half, 1 for the right half.
 */
class SplitScreenRendererHelper {
    companion object {
        val LEFT_HALF_SCREEN_DIRECTION = 0
        val RIGHT_HALF_SCREEN_DIRECTION = 1
    }
}
