package com.evlevio.smarthome.viewer.glide;

import android.graphics.drawable.Drawable;

/**
 * Result of one image load started through GlideImageManager.
 */
public interface IGlideImageLoadCallback {
    void onSuccess(Drawable drawable);

    void onFailed();
}
