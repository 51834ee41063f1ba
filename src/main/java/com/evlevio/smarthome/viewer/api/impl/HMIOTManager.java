/*
 * Implements the IoT-hub manager by forwarding each operation to native singletons. Queries for
 * the module list, a single module or hub info call NativeDevice directly and return its result.
 * Commands put a NativeCmd call inside a lambda or anonymous IRequestCallback, hand it with the
 * caller's callback to a fresh BaseTask, and return that task. The output-parameter command uses a
 * RetryTask instead, and registers it with NativeInternal under the returned id once a retry
 * succeeds. Several setters build a JSON payload, converting enums with intValue() and booleans to
 * 1 or 0; the class holds no fields, so calls share no state.
 */
package com.evlevio.smarthome.viewer.api.impl;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.IHMIOTManager;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.bean.config.PropResourceBean;
import com.evlevio.smarthome.viewer.bean.buss.BaseOutPutParams;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.callback.IAIIoTStatusCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.internal.callback.IRequestCallback;
import com.evlevio.smarthome.viewer.internal.callback.IRetryCallback;
import com.google.gson.Gson;
import com.hm.HmSdk;
import com.hm.pass.nativeimpl.NativeCmd;
import com.hm.pass.nativeimpl.NativeDevice;
import com.hm.utils.HmLogUtils;

import java.util.List;

public class HMIOTManager implements IHMIOTManager {
    @Override
    public InnerIoTBean getInnerIotInfo(String deviceId, AIIoTTypeEnum iotType) {
        // Returns the first module whose type matches by identity, and null when the list is null,
        // empty or has no match. With two modules of the same type, only the first is ever
        // returned.
        List<InnerIoTBean> innerIotList = getInnerIotList(deviceId);
        if (innerIotList != null && !innerIotList.isEmpty()) {
            for (InnerIoTBean bean : innerIotList) {
                if (iotType == bean.getIoTType()) {
                    return bean;
                }
            }
        }
        return null;
    }

    @Override
    public InnerIoTBean getInnerIotInfo(String deviceId, AIIoTTypeEnum iotType, long iotId) {
        // Unlike the two-argument overload, the match by type and id is done natively. iotType
        // must be non-null because intValue() is called on it.
        return NativeDevice.INSTANCE.getDevModuleConfig(deviceId, iotType.intValue(), iotId);
    }

    @Override
    public ITask addAIIoTToHubWithIOTType(final String deviceId, final AIIoTTypeEnum iotType, final long iotId, IResultCallback callback) {
        BaseTask task = new BaseTask();
        // The native call is deferred into onStartRequest, and BaseTask receives both it and the
        // callback. The same pattern repeats in the command methods below.
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.addIotDevToHub(deviceId, iotType.intValue(), iotId);
            }
        }, callback);
        return task;
    }

    @Override
    public List<InnerIoTBean> getInnerIotList(String deviceId) {
        return NativeDevice.INSTANCE.getDevModuleList(deviceId);
    }

    @Override
    public IoTHubInfo getIotHubInfo(String deviceId) {
        // A null or empty deviceId skips the native lookup and yields a fresh empty IoTHubInfo, so
        // callers always get a non-null object.
        if (!TextUtils.isEmpty(deviceId)) {
            return NativeDevice.INSTANCE.getIoTHubInfo(deviceId);
        }
        return new IoTHubInfo();
    }

    @Override
    public ITask getIotStatus(final String deviceId, IAIIoTStatusCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.getAIIoTStatus(deviceId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask removeAIIoTFromHubWithIOTType(final String deviceId, final AIIoTTypeEnum iotType, final long iotId, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.removeAIIoTFromHub(deviceId, iotType.intValue(), iotId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask removeAllAIIoTFromHub(final String deviceId, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.removeAllAIIoTFromHub(deviceId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask searchAIIoT(final String deviceId, final int startFlag, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.searchAIIoT(deviceId, startFlag);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask setAIIoTNameInHubWithIOTType(final String deviceId, final AIIoTTypeEnum iotType, final long iotId, final String iotName, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                return NativeCmd.INSTANCE.setAIIoTNameInHub(deviceId, iotType.intValue(), iotId, iotName);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask setAIIoTOpenFlagInHubWithIOTType(final String deviceId, final AIIoTTypeEnum iotType, final long iotId, final boolean openFlag, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                // The native API takes an int, so true becomes 1 and false becomes 0.
                return NativeCmd.INSTANCE.setAIIoTOpenFlagInHub(deviceId, iotType.intValue(), iotId, openFlag ? 1 : 0);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask setAIIoTOutputParamWithIOTType(final String deviceId, final AIIoTTypeEnum iotType, final long iotId, final String iotParam, final IResultCallback callback) {
        RetryTask retryTask = new RetryTask();
        retryTask.startRequestWithRetry(new IRetryCallback() {
            // The id is kept on the callback object so onRetrySuccess can use the value from the
            // latest onStartRequest. Each new attempt overwrites it.
            int requestId;
            @Override
            public int onStartRequest() {
                HmLogUtils.INSTANCE.d("ctrlAIIotDevice", "iotType = " + iotType + " iotId = " + iotId + "  iotParam = " + iotParam);
                requestId = NativeCmd.INSTANCE.ctrlAIIotDevice(deviceId, iotType.intValue(), iotId, iotParam);
                return requestId;
            }

            @Override
            public void onRetrySuccess() {
                // The caller's callback is attached to the task before the task is registered with
                // NativeInternal, keyed by the id from the last attempt.
                retryTask.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, retryTask);
            }

            @Override
            public void onRetryFail() {
                // After failed retries the caller gets TIME_OUT directly and the task is never
                // registered. Because of that, callback must be non-null here.
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return retryTask;
    }


    @Override
    public ITask setBuzzerVolume(String deviceId, int volume, IResultCallback callback) {
        // Goes through a new IoT instance from HmSdk rather than this object, with module id 0.
        // The volume is embedded as a string, so volume 5 gives {"Volume":"5"}.
        return HmSdk.Companion.getSdkInstance().newIoTInstance().setInIoTBuss(deviceId, AIIoTTypeEnum.BUZZER, 0, "{\"Volume\":\"" + volume + "\"}", callback);
    }

    @Override
    public ITask setCamScanFreQuery(String deviceId, int scanFrequery, IResultCallback callback) {
        // Only camera 0 is addressed; for example, scanFrequery 30 gives
        // {"CamList":[{"CamId":"0","ScanFrequery":"30"}]}.
        return HmSdk.Companion.getSdkInstance().newIoTInstance().setInIoTBuss(deviceId, AIIoTTypeEnum.CAMERA, 0, "{\"CamList\":[{\"CamId\":\"0\",\"ScanFrequery\":\"" + scanFrequery + "\"}]}", callback);
    }

    @Override
    public ITask setHumanoidframeOpenFlag(final String deviceId, final Boolean openFlag, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(
                () -> NativeCmd.INSTANCE.setDeviceOperate(deviceId, AIIoTTypeEnum.AIIOT_TYPE_DEVICE_INFO.intValue(), 0, "HumanFrameSwitch", openFlag ? 1 : 0), callback);
        return task;
    }

    @Override
    public ITask setInIoTBuss(final String deviceId, final AIIoTTypeEnum iotType, final long iotId, final String iotParam, IResultCallback callback) {
        BaseTask task = new BaseTask();
        // iotParam is passed unchanged as a raw JSON string; the buzzer and camera setters above
        // build their payloads and then route through here.
        task.startRequest(() -> NativeCmd.INSTANCE.setInIoTBuss(deviceId, iotType.intValue(), iotId, iotParam), callback);
        return task;
    }

    @Override
    public ITask setInnerStateLampSwitch(final String deviceId, final boolean openFlag, IResultCallback callback) {
        BaseTask task = new BaseTask();
        // The lamp state is serialized from BaseOutPutParams holding "1" for on and "0" for off.
        task.startRequest(() -> NativeCmd.INSTANCE.ctrlAIIotDevice(deviceId, AIIoTTypeEnum.INNER_STATE_LAMP.intValue(), 0, new Gson().toJson(new BaseOutPutParams(openFlag ? "1" : "0"))), callback);
        return task;
    }

    @Override
    public ITask setOneKeyAlarmStatus(final String deviceId, final Boolean openFlag, IResultCallback callback) {
        BaseTask task = new BaseTask();
        // The module list comes from a new SDK IoT instance, not from getInnerIotList on this
        // object.
        List<InnerIoTBean> innerIotList = HmSdk.Companion.getSdkInstance().newIoTInstance().getInnerIotList(deviceId);
        if (innerIotList == null || innerIotList.isEmpty()) {
            // With no modules, the returned task has had no request started, so this method never
            // invokes callback. The same holds when no buzzer is found.
            return task;
        }
        // The alarm is driven through the first buzzer module found on the device
        for (InnerIoTBean bean : innerIotList) {
            // Null entries and modules of any other type are skipped.
            if (bean == null) {
                continue;
            }
            if (bean.getIoTType() != AIIoTTypeEnum.BUZZER) {
                continue;
            }
            PropResourceBean propResourceBean = new PropResourceBean();
            // The module id is narrowed from long to int for PropResourceBean, so ids above
            // Integer.MAX_VALUE wrap.
            propResourceBean.setAiiotid((int) bean.getIoTId());
            propResourceBean.setAiiottype(bean.getIoTType().intValue());
            // The Boolean is unboxed inside the request, so a null openFlag throws
            // NullPointerException when it runs. CtrlType carries 1 or 0; for example, true gives
            // {"Module":"ClickAlarm","CtrlType":"1"}.
            task.startRequest(
                    () -> NativeCmd.INSTANCE.ctrlDeviceFunc(deviceId, propResourceBean, "{\"Module\":\"ClickAlarm\",\"CtrlType\":\"" + (openFlag ? 1 : 0) + "\"}"), callback);
            // Stopping at the first buzzer means startRequest is called at most once on this task.
            break;
        }
        return task;
    }
}
