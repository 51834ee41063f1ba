/*
 * Holds a single int capability value for parcel detection, stored and returned unchanged.
 */
package com.lanviza.ishome.bean;

public final class ParcelDetect {
    private int capability;

    public ParcelDetect(int capability) {
        this.capability = capability;
    }

    public final int getCapability() {
        return this.capability;
    }

    public final void setCapability(int capability) {
        this.capability = capability;
    }
}
