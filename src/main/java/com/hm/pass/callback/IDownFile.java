/*
 * Success callback carrying an int file type and a string file id.
 */
package com.hm.pass.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;

public interface  IDownFile  extends IBaseCallback {
    void onSuccess(final int fileType, final String fileId);
}
