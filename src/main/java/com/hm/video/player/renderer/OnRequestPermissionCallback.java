/*
 * Implementers receive two Runnables, one for each outcome of the request.
 */
package com.hm.video.player.renderer;

public interface OnRequestPermissionCallback {
    void requestWritePermission(Runnable grand, Runnable reject);
}
