/*
 * Manages alarm and timer policies for a device. Changes are sent as BaseTask requests wrapping
 * NativeCmd calls, while reads come straight from NativeDevice or the detect-alarm helper.
 * getTimerPolicyList filters the device's time policies down to the recording policy ids chosen by
 * a record type. setRecordTimerPolicy runs two steps in order: it first switches off full-time
 * recording on the record IoT through the device-operation API and updates the cached IoT prop.
 * Only after that step succeeds does it send the timer policy.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.HMViewerSdk;
import com.evlevio.smarthome.viewer.api.IHMPolicyManager;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.policy.GetDetectAlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean;
import com.evlevio.smarthome.viewer.bean.config.EventInfBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.bean.prop.RecordBuss;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;
import com.evlevio.smarthome.viewer.internal.callback.IRequestCallback;
import com.evlevio.smarthome.viewer.util.JsonSerializer;
import com.hm.pass.nativeimpl.NativeCmd;
import com.hm.pass.nativeimpl.NativeDevice;
import com.hm.utils.HmLogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class HMPolicyManager implements IHMPolicyManager {

    /**
     * Log tag used by setAlarmPolicy and setRecordTimerPolicy; setTimerPolicy logs under a fixed
     * "PolicyMng" tag instead.
     */
    private final String TAG = HMPolicyManager.class.getSimpleName();

    @Override
    public ITask deleteAlarmPolicy(String did, AIIoTTypeEnum aiIoTType, long aiiotId, int oldPolicyId, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        // The AI IoT type is passed to the native command as its int value.
        baseTask.startRequest(() -> NativeCmd.INSTANCE.deleteAlarmPolicy(did, aiIoTType.intValue(), aiiotId, oldPolicyId), resultCallback);
        return baseTask;
    }

    @Override
    public ITask deleteTimerPolicy(String did, int oldPolicyId, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(() -> NativeCmd.INSTANCE.deleteTimerPolicy(did, oldPolicyId), resultCallback);
        return baseTask;
    }

    @Override
    public List<AlarmPolicyBean> getAlarmPolicyList(String did) {
        // The native list is returned as is, without copying or sorting.
        return NativeDevice.INSTANCE.getAlarmPolicyInfo(did);
    }

    @Override
    public AlgorithmInfoBean getAlgorithmEvents(String did) {
        AlgorithmInfoBean algorithmInfoBean = NativeDevice.INSTANCE.getAlgorithmEvents(did);
        if(algorithmInfoBean.getEventIdList()!= null){
            // Events are sorted in place on the bean's own list by ascending event id. A null list
            // is left as null.
            Collections.sort(algorithmInfoBean.getEventIdList(), new Comparator<EventInfBean>() {
                @Override
                public int compare(EventInfBean o1, EventInfBean o2) {
                    return o1.getEventId() < o2.getEventId() ? -1 : 1;
                }
            });
        } else {
            new ArrayList<>();
        }
        return algorithmInfoBean;
    }

    @Override
    public TimePolicyBean getLampLightTimePolicyList(String did) {
        // Returns a fresh, empty TimePolicyBean without contacting the device.
        return new TimePolicyBean();
    }

    @Override
    public AlarmPolicyBean getMotionAlarmPolicy(String did) {
        return GetDetectAlarmPolicyBean.INSTANCE.getAlarmPolicy(did);
    }

    @Override
    public List<TimePolicyBean> getTimeAlarmPolicyList(String did) {
        return NativeDevice.INSTANCE.getTimePolicyInfo(did);
    }

    @Override
    public List<TimePolicyBean> getTimerPolicyList(String did, RecordTypeTimeEnum recordTypeTime) {
        // Filtering has two passes. The iterator first removes non-matching entries from the list
        // returned by getTimeAlarmPolicyList, mutating it. Matching entries are then copied into
        // timerList. For LOCAL_RECORD_TIME_POLICY, a policy with id CARD_RECORD_2 is kept and one
        // with CLOUD_RECORD_3 is removed. ALL keeps ids from CARD_RECORD_1 to CLOUD_RECORD_4
        // inclusive. A null list, or any other record type, yields an empty list.
        List<TimePolicyBean> list = getTimeAlarmPolicyList(did);
        List<TimePolicyBean> timerList = new ArrayList<>();
        if (list != null) {
            Iterator<TimePolicyBean> it = list.iterator();
            while (it.hasNext()) {
                TimePolicyBean timePolicyBean = it.next();
                if (recordTypeTime == RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY && DefaultPolicyIDEnum.CLOUD_RECORD_3.intValue() != timePolicyBean.getPolicyId() && DefaultPolicyIDEnum.CLOUD_RECORD_4.intValue() != timePolicyBean.getPolicyId()) {
                    it.remove();
                } else if (recordTypeTime == RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY && DefaultPolicyIDEnum.CARD_RECORD_1.intValue() != timePolicyBean.getPolicyId() && DefaultPolicyIDEnum.CARD_RECORD_2.intValue() != timePolicyBean.getPolicyId()) {
                    it.remove();
                } else if (recordTypeTime == RecordTypeTimeEnum.ALL_RECORD_TIME_POLICY && (DefaultPolicyIDEnum.CARD_RECORD_1.intValue() > timePolicyBean.getPolicyId() || DefaultPolicyIDEnum.CLOUD_RECORD_4.intValue() < timePolicyBean.getPolicyId())) {
                    it.remove();
                }
            }
        }
        if (list != null) {
            for (TimePolicyBean timePolicyBean2 : list) {
                if (recordTypeTime == RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY && (DefaultPolicyIDEnum.CLOUD_RECORD_3.intValue() == timePolicyBean2.getPolicyId() || DefaultPolicyIDEnum.CLOUD_RECORD_4.intValue() == timePolicyBean2.getPolicyId())) {
                    timerList.add(timePolicyBean2);
                } else if (recordTypeTime == RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY && (DefaultPolicyIDEnum.CARD_RECORD_1.intValue() == timePolicyBean2.getPolicyId() || DefaultPolicyIDEnum.CARD_RECORD_2.intValue() == timePolicyBean2.getPolicyId())) {
                    timerList.add(timePolicyBean2);
                } else if (recordTypeTime == RecordTypeTimeEnum.ALL_RECORD_TIME_POLICY && DefaultPolicyIDEnum.CARD_RECORD_1.intValue() <= timePolicyBean2.getPolicyId() && DefaultPolicyIDEnum.CLOUD_RECORD_4.intValue() >= timePolicyBean2.getPolicyId()) {
                    timerList.add(timePolicyBean2);
                }

            }
        }
        return timerList;
    }

    @Override
    public ITask setAlarmPolicy(String deviceId, final AlarmPolicyBean alarmPolicy, IResultCallback result) {
        // The serialized JSON is used only for the log line. The native call receives the bean
        // itself.
        String alarmPolicyStr = JsonSerializer.serialize(alarmPolicy);
        HmLogUtils.INSTANCE.i(TAG, "setAlarmPolicy:" + alarmPolicyStr);
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            public int onStartRequest() {
                return NativeCmd.INSTANCE.setAlarmPolicy(deviceId, alarmPolicy);
            }
        }, result);
        return baseTask;
    }

    @Override
    public ITask setRecordTimerPolicy(final String did, final TimePolicyBean timePolicyBean, final IResultCallback resultCallback) {
        // Only the first IoT of type RECORD is used. Its prop JSON is deserialized into RecordBuss
        // to read the current recording flags.
        final List<InnerIoTBean> list = HMViewerSdk.getInstance().newIoTInstance().getInnerIotList(did);
        InnerIoTBean recordIot = null;
        RecordBuss buss = null;
        if (list != null && !list.isEmpty()) {
            for (InnerIoTBean iot : list) {
                if (iot.getIoTType() == AIIoTTypeEnum.RECORD) {
                    recordIot = iot;
                    buss = JsonSerializer.deSerialize(recordIot.getProp(), RecordBuss.class);
                    break;
                }
            }
        }
        // Full-time recording must be switched off on the record IoT before the timer policy is applied
        if (buss == null || "1".equals(buss.getRecordFull())) {
            // When no record IoT exists, defaults are built: full-time recording "0", stream "0"
            // and loop recording "1". The open flag passed below is then true.
            if (buss == null) {
                HmLogUtils.INSTANCE.e(TAG, "cant find Record IoT");
                buss = new RecordBuss();
                buss.setRecordFull("0");
                buss.setStreamID("0");
                buss.setRecordLoop("1");
            } else {
                buss.setRecordFull("0");
            }
            final String prop = JsonSerializer.serialize(buss);
            // The flags are rebuilt from the strings, so full-time recording is always sent as
            // false here. Integer.parseInt throws NumberFormatException if the stream id is not
            // numeric. The task returned is this prop request's, not the timer policy's.
            return HMViewerSdk.getInstance().newDeviceOperationInstance().setRecordPropOpenFlag(did, recordIot == null ? true : recordIot.getOpenFlag(), "1".equals(buss.getRecordLoop()), "1".equals(buss.getRecordFull()), Integer.parseInt(buss.getStreamID()), new IResultCallback() {
                public void onError(int errCode) {
                    // If the prop step fails, the error goes to the caller and the timer policy is
                    // never sent.
                    resultCallback.onError(errCode);
                }

                public void onSuccess() {
                    if (list != null) {
                        for (InnerIoTBean iot : list) {
                            if (iot.getIoTType() == AIIoTTypeEnum.RECORD) {
                                // The cached prop of the first RECORD IoT is updated so later
                                // reads see recording full "0" without refetching.
                                iot.setProp(prop);
                                break;
                            }
                        }
                    }
                    // The caller's callback is handed to setTimerPolicy, so its success fires only
                    // after both steps succeed. The task created here is not returned to the
                    // caller.
                    HMPolicyManager.this.setTimerPolicy(did, timePolicyBean, resultCallback);
                }
            });
        }
        // Reached only when a record IoT exists and full-time recording is not "1", so the timer
        // policy is sent directly.
        return setTimerPolicy(did, timePolicyBean, resultCallback);
    }

    @Override
    public ITask setTimerPolicy(final String did, final TimePolicyBean timePolicyBean, IResultCallback resultCallback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new IRequestCallback() {
            @Override
            public int onStartRequest() {
                if (timePolicyBean.getOutputList() == null) {
                    // A null output list is replaced by an empty one on the caller's bean before
                    // sending. This happens when the request lambda runs.
                    timePolicyBean.setOutputList(new ArrayList<>());
                }
                HmLogUtils.INSTANCE.i("PolicyMng", "setTimerPolicy did = " + did + " timePolicy = " + timePolicyBean.toString());
                return NativeCmd.INSTANCE.setTimerPolicy(did, timePolicyBean);
            }
        }, resultCallback);
        return baseTask;
    }
}
