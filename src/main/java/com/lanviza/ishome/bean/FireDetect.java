/*
 * Mutable pair of ints for fire detection, a capability value and a sensitivity, both stored
 * exactly as given without range checks.
 */
package com.lanviza.ishome.bean;

public final class FireDetect {
    private int capability;
    private int sensityvity;

    /**
     * Argument order matches field order: capability, then sensitivity.
     */
    public FireDetect(int capability, int sensityvity) {
        this.capability = capability;
        this.sensityvity = sensityvity;
    }

    public final int getCapability() {
        return this.capability;
    }

    public final int getSensityvity() {
        return this.sensityvity;
    }

    public final void setCapability(int capability) {
        this.capability = capability;
    }

    public final void setSensityvity(int sensityvity) {
        this.sensityvity = sensityvity;
    }
}
