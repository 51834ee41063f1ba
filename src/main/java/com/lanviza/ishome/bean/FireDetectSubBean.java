/*
 * Groups an enable int, a sensitivity int and a FireAreaBean area. It is the inner object held by
 * both FireDetectBean and FallDetectBean.
 */
package com.lanviza.ishome.bean;

public final class FireDetectSubBean {
    /**
     * Kept as an int, not a boolean, and stored without checking which values are used.
     */
    private int enable;
    private int sensitivity;
    private FireAreaBean area;

    /**
     * Keeps the area reference itself, so changes made to that object later are visible through
     * getArea.
     */
    public FireDetectSubBean(int enable, int sensitivity, FireAreaBean area) {
        super();
        this.enable = enable;
        this.sensitivity = sensitivity;
        this.area = area;
    }

    public final FireAreaBean getArea() {
        return this.area;
    }

    public final int getEnable() {
        return this.enable;
    }

    public final int getSensitivity() {
        return this.sensitivity;
    }

    public final void setArea(FireAreaBean area) {
        this.area = area;
    }

    public final void setEnable(int enable) {
        this.enable = enable;
    }

    public final void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }
}
