package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.bean.output.OutputBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A timed policy: on the days set in weekFlag (bit 0 is the first day, 127 means every day) it
 * runs its outputs from startTime to endTime, both in seconds of the day. Subclasses fill the
 * protected fields directly.
 */
public class TimePolicyBean {
    protected int policyId;
    protected String policyName = "";
    protected boolean openFlag;
    protected int weekFlag;
    protected int startTime;
    protected int endTime;
    protected int loopType;
    protected String day = "";
    protected List<OutputBean> outputList = new ArrayList<>();

    public TimePolicyBean() {
    }

    public int getPolicyId() {
        return policyId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    /**
     * Same value as isOpenFlag, for callers that read it as openFlag.
     */
    public boolean getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public int getWeekFlag() {
        return weekFlag;
    }

    public void setWeekFlag(int weekFlag) {
        this.weekFlag = weekFlag;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getLoopType() {
        return loopType;
    }

    public void setLoopType(int loopType) {
        this.loopType = loopType;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Never null: a missing list is replaced by an empty one that is stored.
     */
    public List<OutputBean> getOutputList() {
        if (outputList == null) {
            outputList = new ArrayList<>();
        }
        return outputList;
    }

    public void setOutputList(List<OutputBean> outputList) {
        this.outputList = outputList;
    }

    @Override
    public String toString() {
        return "TimePolicyBean{" +
                "policyId=" + policyId +
                ", policyName='" + policyName + '\'' +
                ", openFlag=" + openFlag +
                ", weekFlag=" + weekFlag +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", loopType=" + loopType +
                ", day='" + day + '\'' +
                ", outputList=" + outputList +
                '}';
    }
}
