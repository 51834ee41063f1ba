package com.lanviza.ishome.bean.iot;

import t8.l_2;

/**
 * Wraps a ScheduleData under devIOTInfoSet. The setter swaps in a new reference rather than
 * editing the old one.
 */
public final class IotArmSchedule {
    private ScheduleData devIOTInfoSet;

    public IotArmSchedule(ScheduleData scheduleData) {
        l_2.f(scheduleData, "devIOTInfoSet");
        this.devIOTInfoSet = scheduleData;
    }

    public final ScheduleData getDevIOTInfoSet() {
        return this.devIOTInfoSet;
    }

    public final void setDevIOTInfoSet(ScheduleData scheduleData) {
        l_2.f(scheduleData, "<set-?>");
        this.devIOTInfoSet = scheduleData;
    }
}
