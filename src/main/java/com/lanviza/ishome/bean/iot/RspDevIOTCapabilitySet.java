/*
 * Wraps one IOTCapability object in devIOTCapabilitySet, stored by reference; the getter returns
 * that same instance, and no null check is made.
 */
package com.lanviza.ishome.bean.iot;

public final class RspDevIOTCapabilitySet {

    private IOTCapability devIOTCapabilitySet;

    public RspDevIOTCapabilitySet(IOTCapability devIOTCapabilitySet) {
        this.devIOTCapabilitySet = devIOTCapabilitySet;
    }

    public final IOTCapability getDevIOTCapabilitySet() {
        return this.devIOTCapabilitySet;
    }

    public final void setDevIOTCapabilitySet(IOTCapability iOTCapability) {
        this.devIOTCapabilitySet = iOTCapability;
    }
}
