/*
 * Listener with two click callbacks, one receiving the SingleGLSurfaceViewV2 instance.
 */
package com.hm.video.player.renderer;

import com.hm.video.player.SingleGLSurfaceViewV2;

public interface OnSpecialClickListener {
    void onClickInnerVideo(SingleGLSurfaceViewV2 glSurfaceView);

    void onNormalClick();
}
