/*
 * Holds one int, capability, set through the constructor or setter without any range or value
 * check.
 */
package com.lanviza.ishome.bean;

public final class VehicleDetect {
    private int capability;

    public VehicleDetect(int capability) {
        this.capability = capability;
    }

    public final int getCapability() {
        return this.capability;
    }

    public final void setCapability(int capability) {
        this.capability = capability;
    }
}
