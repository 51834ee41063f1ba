/*
 * Wraps one DetectionZoneGetBean under devFunctionSet. Java serialization of this object also
 * writes that nested bean and, through it, its alarm and siren objects.
 */
package com.lanviza.ishome.bean;

import java.io.Serializable;

public final class DetectionAreaSaveBean implements Serializable {
    private DetectionZoneGetBean devFunctionSet;

    public DetectionAreaSaveBean(DetectionZoneGetBean devFunctionSet) {
        this.devFunctionSet = devFunctionSet;
    }

    public final DetectionZoneGetBean getDevFunctionSet() {
        return this.devFunctionSet;
    }

    public final void setDevFunctionSet(DetectionZoneGetBean devFunctionSet) {
        this.devFunctionSet = devFunctionSet;
    }
}
