/*
 * Wraps a single integer capability value, set at construction and replaceable through its setter,
 * with no range checking.
 */
package com.lanviza.ishome.bean;

public final class AntiFlickerBean {
    private int capability;

    public AntiFlickerBean(int capability) {
        this.capability = capability;
    }

    public int getCapability() {
        return capability;
    }

    public void setCapability(int capability) {
        this.capability = capability;
    }
}
