package com.evlevio.smarthome.viewer.callback;

/**
 * Delivers the size of the local disk cache.
 */
public interface ICacheSizeCallback extends IBaseCallback {
  void onGetDiskCacheSize(int diskCacheSize);
}
