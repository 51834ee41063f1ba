/*
 * Holds one int, capability, which the constructor and setter store exactly as given, with no
 * range or value check.
 */
package com.lanviza.ishome.bean;

public final class PetDetect {
    private int capability;

    public PetDetect(int capability) {
        this.capability = capability;
    }

    public final int getCapability() {
        return this.capability;
    }

    public final void setCapability(int capability) {
        this.capability = capability;
    }
}
