/*
 * Reports download progress as int total bytes, bytes done and a status, so sizes cannot exceed
 * 2147483647.
 */
package com.hm.pass.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;

public interface  IDownloadProgressCallback extends IBaseCallback {

    void onDownloadProgress(int totalBytes, int downloadProBytes,int nStatu);
}
