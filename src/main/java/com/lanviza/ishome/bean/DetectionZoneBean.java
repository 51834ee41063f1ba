/*
 * Holds a single int mdAlarmZone, set by the constructor and replaced by the setter without any
 * bounds check.
 */
package com.lanviza.ishome.bean;

public final class DetectionZoneBean {
    private int mdAlarmZone;

    public DetectionZoneBean(int mdAlarmZone) {
        this.mdAlarmZone = mdAlarmZone;
    }

    public final int getMdAlarmZone() {
        return this.mdAlarmZone;
    }

    public final void setMdAlarmZone(int mdAlarmZone) {
        this.mdAlarmZone = mdAlarmZone;
    }
}
