/*
 * Creates policy objects for a device through one shared factory reached by getInstance. The
 * one-argument methods fill in a default builder, plus the ALL_RECORD_TIME_POLICY type for time
 * records, then delegate to the full overloads. The full overloads construct a new policy on every
 * call.
 */
package com.evlevio.smarthome.viewer.api.policy;

import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;

public class PolicyFactory implements IPolicyFactory {

    @Override
    public IMotionAlarmPolicy createMotionAlarmPolicy(String devId) {
        return this.createMotionAlarmPolicy(devId, new IMotionAlarmPolicy.Builder());
    }

    @Override
    public ITimeRecordPolicy createTimeRecordPolicy(String devId) {
        return this.createTimeRecordPolicy(devId, RecordTypeTimeEnum.ALL_RECORD_TIME_POLICY, new ITimeRecordPolicy.Builder());
    }

    @Override
    public IMotionAlarmPolicy createMotionAlarmPolicy(String deviceId, IMotionAlarmPolicy.Builder builderParam) {
        return new MotionAlarmPolicy(deviceId,builderParam);
    }

    @Override
    public ITimeRecordPolicy createTimeRecordPolicy(String devId, RecordTypeTimeEnum recordTypeTimeEnum, ITimeRecordPolicy.Builder builder) {
        return new TimeRecordPolicy(devId,recordTypeTimeEnum,builder);
    }

    public static synchronized PolicyFactory getInstance() {
        return SingleFactory.instance;
    }

    /**
     * Holder class: the JVM initializes it, and so creates the factory, on the first getInstance
     * call, and class initialization makes that creation happen once.
     */
    private static class SingleFactory {
        private static final PolicyFactory instance = new PolicyFactory();
    }
}
