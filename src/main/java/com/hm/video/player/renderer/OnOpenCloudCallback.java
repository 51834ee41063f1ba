/*
 * Declares one no-argument callback, clickOpenCloud, for implementers to handle.
 */
package com.hm.video.player.renderer;

public interface OnOpenCloudCallback {


    void clickOpenCloud();
}
