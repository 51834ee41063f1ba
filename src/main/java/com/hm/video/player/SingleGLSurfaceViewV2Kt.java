/*
 * An empty final class with no fields or methods.
 */
package com.hm.video.player;

public final class SingleGLSurfaceViewV2Kt {}
