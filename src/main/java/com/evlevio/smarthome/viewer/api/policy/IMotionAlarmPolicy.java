/*
 * Declares the motion alarm policy contract and its Builder. A caller fills a Builder through
 * chained setters and passes it to IPolicyFactory.createMotionAlarmPolicy. The policy then exposes
 * its AlarmPolicyBean and the default output for one AIIoTTypeEnum or for all of them. It also
 * lets sensitivity and heartbeat interval be changed, each change returning an AlarmPolicyBean.
 */
package com.evlevio.smarthome.viewer.api.policy;

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;

import java.util.List;

/**
 * A motion alarm policy built from a Builder, with the default outputs for each IoT module.
 */
public interface IMotionAlarmPolicy {

    AlarmPolicyBean getAlarmPolicyBean();

    OutputBean getDefaultOutput(AIIoTTypeEnum aiIoTType);

    List<OutputBean> getDefaultOutputList();

    /**
     * The accepted range of sensitive is not defined by this interface.
     */
    AlarmPolicyBean setSensitive(int sensitive);

    AlarmPolicyBean setInterval(int heartbeatInterval);

    /**
     * Settings for a new motion alarm policy. By default it is the MOTION_ALARM policy with the
     * buzzer, record, snapshot and event outputs all enabled.
     */
    class Builder {
        /**
         * Taken from DefaultPolicyIDEnum.MOTION_ALARM each time a Builder is created;
         * policyId(int) replaces it.
         */
        private int policyId = DefaultPolicyIDEnum.MOTION_ALARM.intValue();
        private String policyName = "MotionAlarmPolicy";
        private boolean enableBuzzer = true;
        private boolean enableRecord = true;
        private boolean enableSnap = true;
        private boolean enableEvent = true;

        public Builder() {
        }

        /**
         * Each setter stores one value and returns this Builder so calls chain, e.g. new
         * Builder().enableBuzzer(false).policyName("Quiet") keeps every other default.
         */
        public Builder policyId(int policyId) {
            this.policyId = policyId;
            return this;
        }

        public Builder policyName(String policyName) {
            this.policyName = policyName;
            return this;
        }

        public Builder enableBuzzer(boolean enable) {
            this.enableBuzzer = enable;
            return this;
        }

        public Builder enableRecord(boolean enable) {
            this.enableRecord = enable;
            return this;
        }

        public Builder enableSnap(boolean enable) {
            this.enableSnap = enable;
            return this;
        }

        public Builder enableEvent(boolean enable) {
            this.enableEvent = enable;
            return this;
        }

        /**
         * Read-only getters for the code that turns the Builder into a policy; they return the
         * current values, defaults included.
         */
        public int getPolicyId() {
            return policyId;
        }

        public String getPolicyName() {
            return policyName;
        }

        public boolean isEnableBuzzer() {
            return enableBuzzer;
        }

        public boolean isEnableRecord() {
            return enableRecord;
        }

        public boolean isEnableSnap() {
            return enableSnap;
        }

        public boolean isEnableEvent() {
            return enableEvent;
        }
    }
}
