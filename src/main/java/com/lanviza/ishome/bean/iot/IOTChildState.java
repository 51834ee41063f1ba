/*
 * Mutable holder for one int field named IOTChildState, like the class. No value is checked or
 * mapped here.
 */
package com.lanviza.ishome.bean.iot;

public final class IOTChildState {
    private int IOTChildState;

    public IOTChildState(int iOTChildState) {
        this.IOTChildState = iOTChildState;
    }

    public final int getIOTChildState() {
        return this.IOTChildState;
    }

    public final void setIOTChildState(int iOTChildState) {
        this.IOTChildState = iOTChildState;
    }
}
