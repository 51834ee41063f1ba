/*
 * Factory for a device's two policy kinds; each kind has an overload taking only the device id and
 * one that also takes a Builder (and, for time recording, a RecordTypeTimeEnum).
 */
package com.evlevio.smarthome.viewer.api.policy;

import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;

/**
 * Creates default policies for a device.
 */
public interface IPolicyFactory {

    IMotionAlarmPolicy createMotionAlarmPolicy(String devId);

    ITimeRecordPolicy createTimeRecordPolicy(String devId);

    IMotionAlarmPolicy createMotionAlarmPolicy(String deviceId, IMotionAlarmPolicy.Builder builder);

    ITimeRecordPolicy createTimeRecordPolicy(String devId, RecordTypeTimeEnum recordTypeTimeEnum, ITimeRecordPolicy.Builder builder);
}
