/*
 * Receives a notice message about local log upload.
 */
package com.hm.saas.callback;

public interface IUploadLocalLogNoticeListener {
    void onUploadNotice(String message);
}
