/*
 * Holds two ints, enable and sensitivity, stored without checks; ParcelDetectBean carries one
 * under parcelDetect.
 */
package com.lanviza.ishome.bean;

public final class SensitivityBean {
    private int enable;
    private int sensitivity;

    /**
     * enable comes first. Both parameters are int, so a call with them swapped still compiles.
     */
    public SensitivityBean(int enable, int sensitivity) {
        this.enable = enable;
        this.sensitivity = sensitivity;
    }

    public final int getEnable() {
        return this.enable;
    }

    public final int getSensitivity() {
        return this.sensitivity;
    }

    public final void setEnable(int enable) {
        this.enable = enable;
    }

    public final void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }
}
