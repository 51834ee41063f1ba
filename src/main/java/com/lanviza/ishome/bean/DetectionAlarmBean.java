/*
 * Pairs an int enable flag with an AreaBean. The constructor sets both, and setters can replace
 * them. Because the class is Serializable, a non-null area must also be serializable, or writing
 * this object throws NotSerializableException.
 */
package com.lanviza.ishome.bean;

import java.io.Serializable;

public final class DetectionAlarmBean implements Serializable {
    private AreaBean area;
    private int enable;

    public DetectionAlarmBean(int enable, AreaBean area) {
        this.enable = enable;
        this.area = area;
    }

    public final AreaBean getArea() {
        return this.area;
    }

    public final int getEnable() {
        return this.enable;
    }

    public final void setArea(AreaBean area) {
        this.area = area;
    }

    public final void setEnable(int enable) {
        this.enable = enable;
    }
}
