/*
 * Wraps one int capability, kept as passed in; the setter replaces it without any validation or
 * range limit.
 */
package com.lanviza.ishome.bean;

public final class DetecationnSirenBean {
    private int capability;

    public DetecationnSirenBean(int capability) {
        this.capability = capability;
    }

    public final int getCapability() {
        return this.capability;
    }

    public final void setCapability(int capability) {
        this.capability = capability;
    }
}
