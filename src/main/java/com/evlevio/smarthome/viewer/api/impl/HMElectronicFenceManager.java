/*
 * Manages a device's electronic fences, the detection areas defined by point lists. Adding,
 * changing and deleting a fence each wrap one NativeCmd call in a BaseTask with the caller's
 * callback and return the task. getFenceInfo reads the current fence data synchronously from
 * NativeDevice, with no task.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.IHMElectronicFenceManager;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.config.FenceBean;
import com.evlevio.smarthome.viewer.bean.config.FenceInfoBean;
import com.evlevio.smarthome.viewer.bean.config.FencePointBean;
import com.evlevio.smarthome.viewer.callback.IModifyfenceResult;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.FenceDetectAbilityEnum;
import com.hm.pass.nativeimpl.NativeCmd;
import com.hm.pass.nativeimpl.NativeDevice;

import java.util.List;

public final class HMElectronicFenceManager implements IHMElectronicFenceManager {

    @Override
    public ITask addFenceCoordinate(String deviceId, List<? extends FencePointBean> fancePoints, FenceDetectAbilityEnum checkType, IModifyfenceResult callback) {
        BaseTask baseTask = new BaseTask();
        // checkType.intValue() runs inside the lambda, so a null enum fails when the request
        // starts, not when this method is called.
        baseTask.startRequest(() -> NativeCmd.INSTANCE.addFenceCoordinate(deviceId, checkType.intValue(),fancePoints),callback);
        return baseTask;
    }

    @Override
    public ITask changeFenceCoordinate(String deviceId, int fenceId, FenceDetectAbilityEnum checkType, List<? extends FencePointBean> fancePoints, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() ->
                NativeCmd.INSTANCE.changeFenceCoordinate(deviceId,fenceId,checkType.intValue(),fancePoints),callback);
        return baseTask;
    }

    @Override
    public ITask delFenceCoordinate(String deviceId, List<? extends FenceInfoBean> fanceInfos, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeCmd.INSTANCE.delFenceCoordinate(deviceId,fanceInfos),callback);
        return baseTask;
    }

    @Override
    public FenceBean getFenceInfo(String deviceId) {
        // Blocks on the caller's thread and returns whatever FenceBean the native layer gives.
        return NativeDevice.INSTANCE.getFenceInfo(deviceId);
    }


}
