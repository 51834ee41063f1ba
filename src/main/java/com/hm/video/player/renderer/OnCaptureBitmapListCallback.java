/*
 * Callback receiving several captured bitmaps in a SparseArray keyed by int.
 */
package com.hm.video.player.renderer;

import android.graphics.Bitmap;
import android.util.SparseArray;

public interface OnCaptureBitmapListCallback {
    void onCaptureBitmaps(SparseArray<Bitmap> bitmaps);
}
