package com.evlevio.smarthome.viewer.business.impl;

/**
 * The touch input of one VR view. ZJVRLibrary hands out one per library; the renderers pass it on
 * to the view that shows the picture.
 */
public final class TouchHelper {

    TouchHelper() {
    }
}
