package com.lanviza.ishome.bean.iot;

import t8.l_2;

/**
 * Holds its value as a String. IOTCapability stores its own value as an int.
 */
public final class DevIOTCapabilitySet {
    private String devIOTCapabilitySet;

    public DevIOTCapabilitySet(String devIOTCapabilitySet) {
        l_2.f(devIOTCapabilitySet, "devIOTCapabilitySet");
        this.devIOTCapabilitySet = devIOTCapabilitySet;
    }

    public final String getDevIOTCapabilitySet() {
        return this.devIOTCapabilitySet;
    }

    public final void setDevIOTCapabilitySet(String devIOTCapabilitySet) {
        l_2.f(devIOTCapabilitySet, "<set-?>");
        this.devIOTCapabilitySet = devIOTCapabilitySet;
    }
}
