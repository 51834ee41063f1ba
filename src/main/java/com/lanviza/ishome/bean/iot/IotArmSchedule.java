/*
 * Wraps one ScheduleData in a field named devIOTInfoSet. The constructor and setter both throw on
 * null before assigning, so a failed setter call leaves the previous ScheduleData in place.
 */
package com.lanviza.ishome.bean.iot;

import kotlin.jvm.internal.Intrinsics;

public final class IotArmSchedule {
    private ScheduleData devIOTInfoSet;

    public IotArmSchedule(ScheduleData scheduleData) {
        Intrinsics.checkNotNullParameter(scheduleData, "devIOTInfoSet");
        this.devIOTInfoSet = scheduleData;
    }

    public final ScheduleData getDevIOTInfoSet() {
        return this.devIOTInfoSet;
    }

    public final void setDevIOTInfoSet(ScheduleData scheduleData) {
        Intrinsics.checkNotNullParameter(scheduleData, "<set-?>");
        this.devIOTInfoSet = scheduleData;
    }
}
