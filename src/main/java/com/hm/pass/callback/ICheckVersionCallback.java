package com.hm.pass.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;

/**
 * Success passes the current and new SD card versions with the app version and size.
 */
public interface ICheckVersionCallback extends IBaseCallback {
    /**
     * 说明: 成功
     *
     * @param nCurSDCardVersion
     * @param nNewSDCardVersion
     * @param strAppVersion
     * @param nAppFileSize
     */
    void onSuccess(int nCurSDCardVersion, int nNewSDCardVersion,String strAppVersion, int nAppFileSize);
}
