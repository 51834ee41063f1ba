/*
 * Pairs a capability value with a sensityvity value as two mutable ints; neither the constructor
 * nor the setters check ranges, so any int, zero or negative, is stored.
 */
package com.lanviza.ishome.bean;

/**
 * Describe: 婴儿哭声监测
 */
public final class CryDetect {
    private int capability;
    private int sensityvity;

    public CryDetect(int capability, int sensityvity) {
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
