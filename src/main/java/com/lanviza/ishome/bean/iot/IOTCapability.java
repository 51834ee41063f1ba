/*
 * Mutable holder for one int field named IOTCapability, like the class. Any int is stored
 * unchanged.
 */
package com.lanviza.ishome.bean.iot;

public final class IOTCapability {
    private int IOTCapability;

    public IOTCapability(int iOTCapability) {
        this.IOTCapability = iOTCapability;
    }

    public final int getIOTCapability() {
        return this.IOTCapability;
    }

    public final void setIOTCapability(int iOTCapability) {
        this.IOTCapability = iOTCapability;
    }
}
