/*
 * Provides TF card operations for a device by wrapping native calls. Card info queries and disk
 * formatting each start a new BaseTask request that runs the native command and reports through
 * the caller's callback. Capability checks read the device's card module synchronously.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.IHMTFCardManager;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.hm.pass.bean.TFCardInfo;
import com.hm.pass.callback.IGetTFCardInfoCallback;
import com.hm.pass.nativeimpl.NativeCmd;
import com.hm.pass.nativeimpl.NativeDevice;

public final class HMTFCardManager implements IHMTFCardManager {
    private static int formatDisk(String deviceId, String osdTime) {
        // A null OSD time is passed to native code as an empty string.
        return NativeCmd.INSTANCE.formatDisk(deviceId, osdTime == null ? "" : osdTime);
    }

    private static int getTFCardInfo(String deviceId) {
        return NativeCmd.INSTANCE.getTFCardInfo(deviceId);
    }

    @Override
    public ITask getTFCardInfo(String deviceId, IGetTFCardInfoCallback iGetTFCardInfoCallback) {
        BaseTask baseTask = new BaseTask();
        // The lambda defers the native query until the task runs the request.
        baseTask.startRequest(() -> getTFCardInfo(deviceId), iGetTFCardInfoCallback);
        return baseTask;
    }

    @Override
    public ITask formatDisk(String deviceId, String osdTime, IResultCallback iResultCallback) {
        BaseTask baseTask = new BaseTask();
        // The timeout is set before startRequest so that it applies to this format request.
        baseTask.timeout = 600;
        baseTask.startRequest(() -> formatDisk(deviceId, osdTime), iResultCallback);
        return baseTask;
    }

    @Override
    public TFCardInfo getTfCardModule(String deviceId) {
        return NativeDevice.INSTANCE.getTfCardModule(deviceId);
    }

    @Override
    public boolean isSupportTFCard(String deviceId) {
        // Any storage ability above zero counts as support, so 0 or a negative value means no TF
        // card support.
        return getTfCardModule(deviceId).getStorageAbility() > 0;
    }

}
