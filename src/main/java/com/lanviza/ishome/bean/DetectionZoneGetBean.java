/*
 * Groups a DetectionAlarmBean, which holds an enable flag and an area, with a RspSirenDataBean so
 * they travel together, as DetectionAreaSaveBean does. Serializing this object also writes both
 * nested objects, so a non-null siren must be serializable.
 */
package com.lanviza.ishome.bean;

import java.io.Serializable;

public final class DetectionZoneGetBean implements Serializable {
    private DetectionAlarmBean mdAlarmZone;
    private RspSirenDataBean siren;

    public DetectionZoneGetBean(DetectionAlarmBean mdAlarmZone, RspSirenDataBean siren) {
        this.mdAlarmZone = mdAlarmZone;
        this.siren = siren;
    }

    public final DetectionAlarmBean getMdAlarmZone() {
        return this.mdAlarmZone;
    }

    public final RspSirenDataBean getSiren() {
        return this.siren;
    }

    public final void setMdAlarmZone(DetectionAlarmBean mdAlarmZone) {
        this.mdAlarmZone = mdAlarmZone;
    }

    public final void setSiren(RspSirenDataBean siren) {
        this.siren = siren;
    }
}
