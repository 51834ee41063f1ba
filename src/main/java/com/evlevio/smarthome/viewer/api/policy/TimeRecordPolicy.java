/*
 * Builds a time-scheduled recording policy for one device. The constructor asks the SDK for the
 * device's inner IoT entries and keeps the record and snapshot entries it finds. It then copies
 * the schedule from the builder into a new TimePolicyBean with its open flag set, and fills the
 * output list according to the record type. The interface overrides all return that same bean
 * instance.
 */
package com.evlevio.smarthome.viewer.api.policy;

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;
import com.hm.HmSdk;

import java.util.ArrayList;
import java.util.List;

public class TimeRecordPolicy implements ITimeRecordPolicy {

    /**
     * Created once in the constructor and shared by every override, so changes a caller makes to
     * the returned bean are seen by later calls.
     */
    private TimePolicyBean timePolicyBean;
    /**
     * Stays null when the device reports no RECORD entry. If several are reported, the last one in
     * the list wins.
     */
    private InnerIoTBean recordIoT;
    /**
     * Same rule as recordIoT, for the SNAP_SHORT entry.
     */
    private InnerIoTBean snapIoT;

    TimeRecordPolicy(String deviceId, RecordTypeTimeEnum recordType, ITimeRecordPolicy.Builder builder) {
        List<InnerIoTBean> innerIoTList = HmSdk.Companion.getSdkInstance().newIoTInstance().getInnerIotList(deviceId);
        // Must run before the output list is built, because the local outputs read these two
        // fields.
        for (InnerIoTBean innerIoT : innerIoTList) {
            AIIoTTypeEnum iotType = innerIoT.getIoTType();
            if (iotType == AIIoTTypeEnum.RECORD) {
                recordIoT = innerIoT;
            } else if (iotType == AIIoTTypeEnum.SNAP_SHORT) {
                snapIoT = innerIoT;
            }
        }

        timePolicyBean = new TimePolicyBean();
        timePolicyBean.setOpenFlag(true);
        timePolicyBean.setPolicyId(builder.getPolicyId());
        timePolicyBean.setPolicyName(builder.getPolicyName());
        timePolicyBean.setStartTime(builder.getStartTime());
        timePolicyBean.setEndTime(builder.getEndTime());
        timePolicyBean.setWeekFlag(builder.getWeekFlag());

        ArrayList<OutputBean> outputList = new ArrayList<>();
        // Any record type other than the local or cloud policy gets both sets, local outputs
        // first, then the cloud output.
        if (recordType == RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY) {
            getLocalRecordDefaltTime(builder, outputList);
        } else if (recordType == RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY) {
            getCloudRecordDefaltTime(outputList);
        } else {
            getLocalRecordDefaltTime(builder, outputList);
            getCloudRecordDefaltTime(outputList);
        }
        timePolicyBean.setOutputList(outputList);
    }

    /**
     * Each local output is skipped when its IoT entry was not found, so on a device with neither
     * entry this adds nothing. The snapshot Interval is the builder's value concatenated into the
     * JSON text, for example 180 gives "Interval":"180".
     */
    private void getLocalRecordDefaltTime(ITimeRecordPolicy.Builder builder, List<OutputBean> outputList) {
        if (recordIoT != null) {
            OutputBean output = new OutputBean();
            output.setIoTId(recordIoT.getIoTId());
            output.setIoTType(recordIoT.getIoTType().intValue());
            output.setParam("{\"CtrlType\":\"1\",\"StreamID\":\"0\",\"Duration\":\"600\"}");
            outputList.add(output);
        }

        if (snapIoT != null) {
            OutputBean snapOutput = new OutputBean();
            snapOutput.setIoTId(snapIoT.getIoTId());
            snapOutput.setIoTType(snapIoT.getIoTType().intValue());
            snapOutput.setParam("{\"PicType\":\"2\",\"Interval\":\"" + builder.getPicInterval() + "\",\"GifFlag\":\"0\"}");
            outputList.add(snapOutput);
        }
    }

    /**
     * Static because it reads no instance state, so the cloud output is added even when the device
     * has no local IoT entries. Its IoT id is 0 rather than a device entry.
     */
    private static void getCloudRecordDefaltTime(List<OutputBean> outputList) {
        OutputBean outputBean = new OutputBean();
        outputBean.setIoTId(0L);
        outputBean.setIoTType(AIIoTTypeEnum.CLOUD_RECORD.intValue());
        outputBean.setParam("{\"CtrlType\":\"1\",\"StreamID\":\"0\",\"Duration\":\"600\"}");
        outputList.add(outputBean);
    }

    @Override
    public TimePolicyBean setStartTime(int start) {
        return timePolicyBean;
    }

    @Override
    public TimePolicyBean setEndTime(int end) {
        return timePolicyBean;
    }

    @Override
    public TimePolicyBean setWeekFlag(int weekflag) {
        return timePolicyBean;
    }

    @Override
    public TimePolicyBean getTimePolicyBean() {
        return timePolicyBean;
    }
}
