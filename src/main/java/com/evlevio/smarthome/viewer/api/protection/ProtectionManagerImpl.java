/*
 * Implements ProtectionManager as a singleton over native calls. The getters read the device's
 * protection parameters from NativeDevice on every call. Each setter wraps one NativeCmd call in a
 * BaseTask, whose request callback returns the native integer result, and BaseTask passes the
 * outcome to the given callback.
 */
package com.evlevio.smarthome.viewer.api.protection;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;
import com.evlevio.smarthome.viewer.internal.callback.IRequestCallback;
import com.evlevio.smarthome.viewer.util.JsonSerializer;
import com.hm.pass.nativeimpl.NativeCmd;
import com.hm.pass.nativeimpl.NativeDevice;

public class ProtectionManagerImpl implements ProtectionManager {
    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private ProtectionManagerImpl() {
    }
    /**
     * The holder class is loaded on the first call, and JVM class initialization creates the
     * instance exactly once.
     */
    public static synchronized ProtectionManagerImpl getInstance() {
        return ProtectionManagerImpl.ProtectionManagerImplHolder.instance;
    }
    private static class ProtectionManagerImplHolder {
        private static final ProtectionManagerImpl instance = new ProtectionManagerImpl();
    }

    @Override
    public ProtectionModeEnum getCurProtectionMode(String deviceId) {
        // Fetches fresh protection parameters from the native layer and maps the integer
        // current-mode code to the enum.
        return ProtectionModeEnum.valueOfInt(NativeDevice.INSTANCE.getProtectionParam(deviceId).getCurMode());
    }

    @Override
    public ProtectionModeParam getProtectionModeParam(String deviceId) {
        // The native parameters carry a JSON string, which is deserialized into a new
        // ProtectionModeParam on each call.
        return JsonSerializer.deSerialize(NativeDevice.INSTANCE.getProtectionParam(deviceId).getParam(), ProtectionModeParam.class);
    }

    @Override
    public ITask setScenesCurMode(String deviceId, ProtectionModeEnum mode, IResultCallback callback) {
        BaseTask task = new BaseTask();
        // deviceId and mode are captured by the anonymous class and used only when BaseTask
        // invokes onStartRequest.
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.setCurProtectionMode(deviceId, mode.intValue());
            }
        }, callback);
        return task;
    }

    @Override
    public ITask setScenesParam(String deviceId, ProtectionModeParam paramBean, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // paramBean is serialized when onStartRequest runs, not when setScenesParam is
                // called, so changes made in between are the ones that get sent.
                return NativeCmd.INSTANCE.setSceneModeParam(deviceId, JsonSerializer.serialize(paramBean));
            }
        }, callback);
        return task;
    }
}
