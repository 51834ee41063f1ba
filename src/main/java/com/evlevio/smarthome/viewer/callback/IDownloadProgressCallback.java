package com.evlevio.smarthome.viewer.callback;

/**
 * Reports the progress of a record download; the download is finished when currentSize reaches totalSize.
 */
public interface IDownloadProgressCallback extends IBaseCallback {
  void onDownloadProgress(int currentSize, int totalSize);
}
