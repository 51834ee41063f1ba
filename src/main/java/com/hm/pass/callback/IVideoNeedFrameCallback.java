/*
 * Success callback giving a camera id and its maximum frame rate.
 */
package com.hm.pass.callback;

public interface IVideoNeedFrameCallback {
    void onSuccess(int nCameraId, int nMaxFrameRate);
}
