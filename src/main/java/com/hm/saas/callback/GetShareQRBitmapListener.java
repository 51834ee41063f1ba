/*
 * Receives a share QR code as an Android Bitmap.
 */
package com.hm.saas.callback;

import android.graphics.Bitmap;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;

public interface GetShareQRBitmapListener extends IBaseCallback {
    void getShareQRBitmap(Bitmap bitmap);
}
