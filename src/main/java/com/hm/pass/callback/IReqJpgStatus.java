/*
 * Success callback giving a camera id, JPEG file path and int file size.
 */
package com.hm.pass.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;

public interface IReqJpgStatus extends IBaseCallback {
    void onSuccess(int nCameraId, String strFilePath, int nFileSize);
}
