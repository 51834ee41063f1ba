package com.lanviza.ishome.bean.iot;

import t8.l_2;

/**
 * Wraps an AlarmTime under devIOTInfoSet, the same field name the other setting wrappers in this
 * package use.
 */
public final class IotAlarTimeData {
    private AlarmTime devIOTInfoSet;

    public IotAlarTimeData(AlarmTime alarmTime) {
        l_2.f(alarmTime, "devIOTInfoSet");
        this.devIOTInfoSet = alarmTime;
    }

    public final AlarmTime getDevIOTInfoSet() {
        return this.devIOTInfoSet;
    }

    public final void setDevIOTInfoSet(AlarmTime alarmTime) {
        l_2.f(alarmTime, "<set-?>");
        this.devIOTInfoSet = alarmTime;
    }
}
