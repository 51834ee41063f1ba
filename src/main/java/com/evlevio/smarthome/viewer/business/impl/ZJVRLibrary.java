package com.evlevio.smarthome.viewer.business.impl;

import android.content.Context;

import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;

/**
 * The VR (fisheye) renderer of the native library. Every call is made on the GL thread of the
 * view it draws into; the drawing itself is native.
 */
public final class ZJVRLibrary {

    private final TouchHelper touchHelper = new TouchHelper();

    public ZJVRLibrary(Context context) {
    }

    public TouchHelper getTouchHelper() {
        return touchHelper;
    }

    /**
     * Sets up the renderer for a VRMode value.
     */
    public native void VRRenderManager(int vrMode);

    public native void setProjectionMode(int vrMode);

    public native void setSize(int width, int height);

    public native void enableAutoCruise(boolean enable);

    public native void handleSimulatorVirtualJoysticControl(VRVirtualJoysticDirection direction);

    /**
     * Uploads one planar YUV frame with the fisheye circle (centre and radius, 0 when unknown) and
     * the lens distortion parameters.
     */
    public native void updateTexture(int width, int height, int planes, float fishEyeAngle,
                                     byte[] y, byte[] u, byte[] v,
                                     float fx, float fy, float fa, float fb, float scale,
                                     int centerX, int centerY, int radius);

    public native void update();

    public native void display();

    public native void destory();
}
