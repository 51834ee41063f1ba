package com.evlevio.smarthome.viewer.api.policy;

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;

/**
 * A timed recording policy built from a Builder. getTimePolicyBean returns the bean that is sent
 * to the device.
 */
public interface ITimeRecordPolicy {

    TimePolicyBean setStartTime(int start);

    TimePolicyBean setEndTime(int end);

    TimePolicyBean setWeekFlag(int weekflag);

    TimePolicyBean getTimePolicyBean();

    /**
     * Settings for a new time-record policy. The defaults cover the whole day on every day of the
     * week, with one snapshot every 180 s.
     */
    class Builder {
        private int policyId = DefaultPolicyIDEnum.CARD_RECORD_1.intValue();
        private String policyName = "TimeRecordPolicy";
        private int startTime = 0;
        private int endTime = 86399;
        private int weekFlag = 0x7f;
        private int picInterval = 180;

        public Builder() {
        }

        public Builder policyId(int policyId) {
            this.policyId = policyId;
            return this;
        }

        public Builder policyName(String policyName) {
            this.policyName = policyName;
            return this;
        }

        public Builder startTime(int startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder endTime(int endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder weekFlag(int weekFlag) {
            this.weekFlag = weekFlag;
            return this;
        }

        public Builder picInterval(int picInterval) {
            this.picInterval = picInterval;
            return this;
        }

        public int getPolicyId() {
            return policyId;
        }

        public String getPolicyName() {
            return policyName;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getWeekFlag() {
            return weekFlag;
        }

        public int getPicInterval() {
            return picInterval;
        }
    }
}
