package com.evlevio.smarthome.viewer.callback;

import android.graphics.Bitmap;
import java.util.List;

/**
 * Delivers the images parsed from a downloaded cloud image file.
 */
public interface IImageCloudCallback extends IBaseCallback {
  void onSuccess(String deviceId, List<Bitmap> bitmapList);
}
