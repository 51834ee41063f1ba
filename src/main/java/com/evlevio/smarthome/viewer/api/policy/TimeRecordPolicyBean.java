/*
 * Holds a default recording policy that starts closed and covers every weekday and the whole day.
 * It begins with three outputs, local record, snapshot and cloud record, whose JSON params embed
 * the two duration fields. The duration setters store the new value and rewrite the matching
 * output's params through RecordOutputParam, creating the output first if it is missing.
 */
package com.evlevio.smarthome.viewer.api.policy;

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.bean.output.RecordOutputParam;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.util.JsonSerializer;

import java.util.ArrayList;
import java.util.List;

public class TimeRecordPolicyBean extends TimePolicyBean implements Cloneable {

    /**
     * Field initializers run before the constructor body, so getDefaultOutputList already sees
     * 6000 and 600 when the constructor calls it.
     */
    private int recordDuration = 6000;
    private int cloudRecordDuration = 600;
    public TimeRecordPolicyBean() {
        super();
        policyId = DefaultPolicyIDEnum.CARD_RECORD_1.intValue();
        policyName = "TimeRecordPolicy";
        openFlag = false;
        // Sets the low seven bits, one per weekday.
        weekFlag = 0x7f;
        startTime = 0;
        // Together with startTime 0, this spans 86400 values, one per second of a 24-hour day.
        endTime = 86399;
        outputList = getDefaultOutputList();
    }

    /**
     * Reads the current duration fields, so calling it after a setter embeds the new value. The
     * snapshot interval is always 180.
     */
    private List<OutputBean> getDefaultOutputList() {
        List<OutputBean> outputList = new ArrayList<>();

        // 录像
        OutputBean recordOutput = new OutputBean();
        recordOutput.setIoTId(0L);
        recordOutput.setIoTType(AIIoTTypeEnum.RECORD.intValue());
        recordOutput.setParam("{\"CtrlType\":\"1\",\"StreamID\":\"0\",\"Duration\":\"" + recordDuration + "\"}");
        outputList.add(recordOutput);

        // 抓拍
        OutputBean snapOutput = new OutputBean();
        snapOutput.setIoTId(0L);
        snapOutput.setIoTType(AIIoTTypeEnum.SNAP_SHORT.intValue());
        snapOutput.setParam("{\"PicType\":\"2\",\"Interval\":\"180\",\"GifFlag\":\"0\"}");
        outputList.add(snapOutput);

        // 云录像
        OutputBean outputBean = new OutputBean();
        outputBean.setIoTId(0L);
        outputBean.setIoTType(AIIoTTypeEnum.CLOUD_RECORD.intValue());
        outputBean.setParam("{\"CtrlType\":\"1\",\"StreamID\":\"0\",\"Duration\":\"" + cloudRecordDuration + "\"}");
        outputList.add(outputBean);

        return outputList;
    }

    /**
     * Rebuilds the default list if it is null, then returns the first output whose integer type
     * code matches. If none matches, it appends a new output with IoT id 0 and no params, so later
     * lookups find that same object.
     */
    private OutputBean getOutputByType(AIIoTTypeEnum typeEnum) {
        if (outputList == null) {
            outputList = getDefaultOutputList();
        }
        for (OutputBean output : outputList) {
            if (typeEnum.intValue() == output.getIoTType()) {
                return output;
            }
        }
        OutputBean outputBean = new OutputBean();
        outputBean.setIoTType(typeEnum.intValue());
        outputBean.setIoTId(0L);
        outputList.add(outputBean);
        return outputBean;
    }

    /**
     * Object.clone copies fields shallowly, so a clone and its source share one outputList, and a
     * duration setter on either changes the outputs of both.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public int getCloudRecordDuration() {
        return cloudRecordDuration;
    }

    public int getRecordDuration() {
        return recordDuration;
    }

    /**
     * For example, a value of 300 finds the CLOUD_RECORD output, parses its params, sets duration
     * 300 and serializes the result back. When getParamObj yields null, as for a newly created
     * output, a fresh RecordOutputParam is used instead.
     */
    public void setCloudRecordDuration(int cloudRecordDuration) {
        this.cloudRecordDuration = cloudRecordDuration;
        OutputBean cloudOutput = getOutputByType(AIIoTTypeEnum.CLOUD_RECORD);
        RecordOutputParam recordParam = cloudOutput.getParamObj(RecordOutputParam.class);
        if (recordParam == null) {
            recordParam = new RecordOutputParam();
        }
        recordParam.setDuration(cloudRecordDuration);
        cloudOutput.setParam(JsonSerializer.serialize(recordParam));
    }

    /**
     * Same steps as setCloudRecordDuration, applied to the RECORD output.
     */
    public void setRecordDuration(int recordDuration) {
        this.recordDuration = recordDuration;
        OutputBean recordOutput = getOutputByType(AIIoTTypeEnum.RECORD);
        RecordOutputParam recordParam = recordOutput.getParamObj(RecordOutputParam.class);
        if (recordParam == null) {
            recordParam = new RecordOutputParam();
        }
        recordParam.setDuration(recordDuration);
        recordOutput.setParam(JsonSerializer.serialize(recordParam));
    }
}
