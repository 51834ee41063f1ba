/*
 * Callback interface through which an implementer receives one int angle.
 */
package com.hm.video.player.renderer;

public interface OnAngleChangedCallback {

    // 将旋转后的角度回调
    void onAngleChanged(int angle);
}
