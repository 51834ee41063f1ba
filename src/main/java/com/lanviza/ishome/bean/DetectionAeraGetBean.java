/*
 * Holds one DetectionZoneBean under devFunctionGet, so the zone int is reached as
 * getDevFunctionGet().getMdAlarmZone(). The field may be null, and callers must handle that.
 */
package com.lanviza.ishome.bean;

public final class DetectionAeraGetBean {
    private DetectionZoneBean devFunctionGet;

    public DetectionAeraGetBean(DetectionZoneBean devFunctionGet) {
        this.devFunctionGet = devFunctionGet;
    }

    public final DetectionZoneBean getDevFunctionGet() {
        return this.devFunctionGet;
    }

    public final void setDevFunctionGet(DetectionZoneBean devFunctionGet) {
        this.devFunctionGet = devFunctionGet;
    }
}
