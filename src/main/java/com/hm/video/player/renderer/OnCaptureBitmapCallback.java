/*
 * Callback through which an implementer receives one captured Bitmap.
 */
package com.hm.video.player.renderer;

import android.graphics.Bitmap;

public interface OnCaptureBitmapCallback {
    void captureBitmap(Bitmap bitmap);
}
