/*
 * Delivers RingFileBn entries through a wildcard list, so lists of any RingFileBn subtype fit, and
 * elements can be read but not added.
 */
package com.hm.pass.callback;

import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.callback.IBaseCallback;

import java.util.List;

public interface  IGetCloudSoundListCallBack extends IBaseCallback {
    void onGetCloudSoundList(List<? extends RingFileBn> cloudSoundBeanList);
}
