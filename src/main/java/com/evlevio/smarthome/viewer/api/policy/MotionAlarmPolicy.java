/*
 * Builds a default motion-detection alarm policy for one device from what the device reports about
 * itself. The constructor reads the device's inner IoT list through the SDK and records which
 * output kinds exist. It parses the motion module's prop to learn whether motion, human and face
 * detection are supported, then assembles the policy's JSON prop and a list of companion events.
 * getDefaultOutputList and getDefaultOutput turn the capability flags and the builder's enable
 * switches into output entries. All of this is computed once, in the constructor, and the getters
 * return it.
 */
package com.evlevio.smarthome.viewer.api.policy;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.FenceBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.output.EventOutputParam;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.bean.prop.FaceTraceBean;
import com.evlevio.smarthome.viewer.bean.prop.HumanTraceBean;
import com.evlevio.smarthome.viewer.bean.prop.MotionNBean;
import com.evlevio.smarthome.viewer.bean.prop.MotionTraceBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.util.JsonSerializer;
import com.hm.HmSdk;
import com.hm.pass.bean.InnerIotMotionProp;
import com.hm.utils.HmLogUtils;

import java.util.ArrayList;
import java.util.List;

public class MotionAlarmPolicy implements IMotionAlarmPolicy {
    /**
     * Built entirely in the constructor; getAlarmPolicyBean, setSensitive and setInterval all
     * return this same object.
     */
    private AlarmPolicyBean alarmPolicyBean;
    private IMotionAlarmPolicy.Builder builder;
    private FenceBean fenceBean;
    private String deviceId;
    private InnerIoTBean motionIoT;
    /**
     * Capability flags filled from the inner IoT list. getDefaultOutputList reads them, so they
     * must be set before it is called.
     */
    private boolean isSupportBuzzer;
    private boolean isSupportRecord;
    private boolean isSupportSnapJpg;
    private boolean isSupportEvent;

    public MotionAlarmPolicy(String deviceId, IMotionAlarmPolicy.Builder builder) {
        this.builder = builder;
        this.deviceId = deviceId;
        fenceBean = HmSdk.Companion.getSdkInstance().newDeviceConfigInstance().getFenceInfo(deviceId);
        List<InnerIoTBean> innerIoTs = HmSdk.Companion.getSdkInstance().newIoTInstance().getInnerIotList(deviceId);
        // If the list holds several MOTION modules, the last one overwrites motionIoT.
        for (InnerIoTBean iot : innerIoTs) {
            AIIoTTypeEnum aiIoTTypeEnum = iot.getIoTType();
            if (aiIoTTypeEnum == AIIoTTypeEnum.MOTION) {
                motionIoT = iot;
            }
            if (aiIoTTypeEnum == AIIoTTypeEnum.BUZZER) {
                isSupportBuzzer = true;
            }
            if (aiIoTTypeEnum == AIIoTTypeEnum.RECORD) {
                isSupportRecord = true;
            }
            // A CLOUD_SNAP module is what later gates the SNAP_SHORT output in
            // getDefaultOutputList.
            if (aiIoTTypeEnum == AIIoTTypeEnum.CLOUD_SNAP) {
                isSupportSnapJpg = true;
            }
            if (aiIoTTypeEnum == AIIoTTypeEnum.EVENT) {
                isSupportEvent = true;
            }
        }
        // The module made here gets no prop, so the empty-prop check below leaves supportMove,
        // supportHuman and isSupportFace all false.
        if (motionIoT == null) {
            // 无移动侦测模组时使用id为0的默认模组
            InnerIoTBean iot = new InnerIoTBean();
            iot.setIoTType(AIIoTTypeEnum.MOTION.intValue());
            iot.setIoTId(0);
            motionIoT = iot;
        }
        InnerIotMotionProp motionProp = JsonSerializer.deSerialize(motionIoT.getProp(), InnerIotMotionProp.class);
        boolean supportMove = false;
        boolean supportHuman = false;
        boolean isSupportFace = false;
        // Support flags are read only from a non-empty prop that parsed to an object. Otherwise
        // motion, human and face stay false, and no companion events are added.
        if (!TextUtils.isEmpty(motionIoT.getProp())) {
            if (motionProp != null) {
                supportMove = motionProp.supportMotion();
                supportHuman = motionProp.supportHuman();
                isSupportFace = motionProp.supportFace();
            }
        }
        HmLogUtils.INSTANCE.d("AlarmMotionProp","MotionAlarmPolicy did:" + deviceId + "motionProp:" + motionIoT.getProp());
        String prop = "";
        // The Motion block uses the trace bean when the parsed prop reports motion-trace support,
        // and the plain bean otherwise; either way prop starts as {"Motion":{...}}.
        if (motionProp != null && motionProp.supportMotionTrace()) {
            MotionTraceBean motionProp1 = new MotionTraceBean();
            prop = "{\"Motion\":" + JsonSerializer.serialize(motionProp1) + "}";
        } else {
            MotionNBean motionProp1 = new MotionNBean();
            prop = "{\"Motion\":" + JsonSerializer.serialize(motionProp1) + "}";
        }
        if (supportHuman) {
            // The splice turns the closing "}}" into "}," and then appends the next key plus a
            // final "}". For example, {"Motion":{"S":"1"}} becomes
            // {"Motion":{"S":"1"},"Human":{...}}. replace changes every "}}" in the string, so
            // this relies on the serialized blocks having no inner object that ends the same way.
            prop = prop.replace("}}", "},");
            // motionProp is non-null here, because supportHuman can only become true after
            // motionProp was parsed.
            if (motionProp.supportHumanTrace()) {
                HumanTraceBean humanProp = new HumanTraceBean();
                prop = prop + "\"Human\":" + JsonSerializer.serialize(humanProp) + "}";
            } else {
                prop = prop + "\"Human\":{\"Sensitive\":\"25\",\"Status\":\"0\",\"Interval\":\"30\"}}";
            }
        }
        if (isSupportFace) {
            // Same splice as for Human. It works whether or not a Human block was appended, since
            // either way the string ends in "}}".
            prop = prop.replace("}}", "},");
            FaceTraceBean faceProp = new FaceTraceBean();
            prop = prop + "\"Face\":" + JsonSerializer.serialize(faceProp) + "}";
        }
        alarmPolicyBean = new AlarmPolicyBean();
        alarmPolicyBean.setOpenFlag(true);
        // Type and id come from the chosen motion module, which is MOTION with id 0 when the
        // device reported none.
        alarmPolicyBean.setIoTType(motionIoT.getIoTType().intValue());
        alarmPolicyBean.setIoTId(motionIoT.getIoTId());
        alarmPolicyBean.setPolicyId(builder.getPolicyId());
        alarmPolicyBean.setPolicyName(builder.getPolicyName());
        alarmPolicyBean.setProp(prop);
        //前面已经获取到了默认的通知方式，开始封装。
        List<OutputBean> listOutput = getDefaultOutputList();
        //MotionEvent伴生事件
        List<PolicyEventBean> listEvent = new ArrayList<>();
        // Companion events are added in human, face, motion order, with ids 100001, 100002 and
        // 100000.
        if (supportHuman) {
            PolicyEventBean humanEvent = new PolicyEventBean();
            humanEvent.setEventId(100001);
            humanEvent.setOutputList(listOutput);
            humanEvent.setOpenFlag(true);
            listEvent.add(humanEvent);
        }
        if (isSupportFace) {
            PolicyEventBean faceEvent = new PolicyEventBean();
            faceEvent.setEventId(100002);
            faceEvent.setOutputList(listOutput);
            listEvent.add(faceEvent);
        }
        if (supportMove) {
            //伴随事件-移动侦测
            PolicyEventBean event = new PolicyEventBean();
            event.setOutputList(listOutput);
            event.setEventId(100000);
            event.setOpenFlag(true);
            listEvent.add(event);
        }
        alarmPolicyBean.setPolicyEventList(listEvent);
    }
    /**
     * 获取alarmPolicyBean对象
     */
    @Override
    public AlarmPolicyBean getAlarmPolicyBean() {
        return alarmPolicyBean;
    }

    /**
     * 获取通知方式
     *
     * @param aiIoTType 通知模组类型
     */
    @Override
    public OutputBean getDefaultOutput(AIIoTTypeEnum aiIoTType) {
        OutputBean result;
        // Every output targets module id 0 with a fixed JSON prop. Only EVENT builds its prop from
        // an EventOutputParam, and any type without a case gets an empty OutputBean.
        switch (aiIoTType) {
            case BUZZER:
                result = new OutputBean(AIIoTTypeEnum.BUZZER.intValue(), 0, "{\"CtrlType\":\"0\",\"AlarmType\":\"1000\",\"SoundType\":\"2\",\"SoundName\":\"\",\"LoopCnt\":\"1\"}");
                break;
            case RECORD:
                result = new OutputBean(AIIoTTypeEnum.RECORD.intValue(), 0, "{\"CtrlType\":\"1\",\"StreamID\":\"0\",\"Duration\":\"30\"}");
                break;
            case SNAP_SHORT:
                result = new OutputBean(AIIoTTypeEnum.SNAP_SHORT.intValue(), 0, "{\"PicType\":\"2\",\"Interval\":\"\",\"GifFlag\":\"0\"}");
                break;
            case EVENT:
                EventOutputParam eventprop = new EventOutputParam();
                eventprop.setPushFlag(7);
                eventprop.setSMSFlag(true);
                eventprop.setEmailFlag("1");
                eventprop.setInterval(0);
                eventprop.setStartTime(0);
                eventprop.setEndTime(86400);
                eventprop.setSpanFlag(true);
                eventprop.setWeek(127);
                result = new OutputBean(AIIoTTypeEnum.EVENT.intValue(), 0, JsonSerializer.serialize(eventprop));
                break;
            case CLOUD_SNAP:
                result = new OutputBean(AIIoTTypeEnum.CLOUD_SNAP.intValue(), 0, "{\"PicType\":\"2\",\"Interval\":\"\",\"GifFlag\":\"1\"}");
                break;
            case CLOUD_RECORD:
                result = new OutputBean(AIIoTTypeEnum.CLOUD_RECORD.intValue(), 0, "{\"CtrlType\":\"1\",\"StreamID\":\"0\",\"Duration\":\"30\"}");
                break;
            case ALARM_LAMP:
                result = new OutputBean(AIIoTTypeEnum.ALARM_LAMP.intValue(), 0, "{\"CtrlType\":\"1\",\"Duration\":\"15\"}");
                break;
            default:
                result = new OutputBean();
                break;
        }
        return result;
    }

    /**
     * 获取预置通知方式
     */
    @Override
    public List<OutputBean> getDefaultOutputList() {
        // An output tied to a device module is added only when the device reported that module and
        // the builder enables it. CLOUD_SNAP and CLOUD_RECORD are appended unconditionally, so the
        // list always ends with those two and is never empty. For example, a device with BUZZER
        // and EVENT and a builder enabling only the buzzer yields BUZZER, CLOUD_SNAP,
        // CLOUD_RECORD.
        List<OutputBean> list = new ArrayList<>();
        if (isSupportBuzzer) {
            if (builder.isEnableBuzzer()) {
                list.add(getDefaultOutput(AIIoTTypeEnum.BUZZER));
            }
        }
        if (isSupportRecord) {
            if (builder.isEnableRecord()) {
                list.add(getDefaultOutput(AIIoTTypeEnum.RECORD));
            }
        }
        // SNAP_SHORT is gated on isSupportSnapJpg, which the constructor sets when it finds a
        // CLOUD_SNAP module.
        if (isSupportSnapJpg) {
            if (builder.isEnableSnap()) {
                list.add(getDefaultOutput(AIIoTTypeEnum.SNAP_SHORT));
            }
        }
        if (isSupportEvent) {
            if (builder.isEnableEvent()) {
                list.add(getDefaultOutput(AIIoTTypeEnum.EVENT));
            }
        }
        list.add(getDefaultOutput(AIIoTTypeEnum.CLOUD_SNAP));
        list.add(getDefaultOutput(AIIoTTypeEnum.CLOUD_RECORD));
        return list;
    }

    @Override
    public AlarmPolicyBean setSensitive(int sensitive) {
        return alarmPolicyBean;
    }

    @Override
    public AlarmPolicyBean setInterval(int heartbeatInterval) {
        return alarmPolicyBean;
    }

}
