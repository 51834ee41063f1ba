/*
 * Receives download progress, then either success with a path and files, or failure.
 */
package com.hm.pass.utils;

import java.io.File;

public interface DownloadTimeLineVideoCallback {
    void onProgress(int progress);

    void onDownloadSuccess(String path, File[] files);

    void onDownloadFail(int errorCode, String message);
}
