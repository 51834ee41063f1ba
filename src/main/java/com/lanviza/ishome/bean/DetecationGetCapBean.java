/*
 * Wraps a single int capability, stored exactly as given; neither the constructor nor the setter
 * checks its range.
 */
package com.lanviza.ishome.bean;

public final class DetecationGetCapBean {
    private int capability;

    public DetecationGetCapBean(int capability) {
        this.capability = capability;
    }

    public final int getCapability() {
        return this.capability;
    }

    public final void setCapability(int capability) {
        this.capability = capability;
    }
}
