package com.hm.video.playerv2.renderer;

/**
 * How FrameInterpolator blends two frames. MOTION_COMPENSATED currently uses the linear blend as
 * well.
 */
public enum InterpolationType {
    LINEAR,
    MOTION_COMPENSATED
}
