/*
 * Success callback giving card status, total size and used size as ints.
 */
package com.hm.pass.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;

public interface IGetTFCardInfoCallback extends IBaseCallback {
    void onSuccess(int nCardStatu, int nCardSize, int nUseSize);
}
