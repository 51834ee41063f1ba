/*
 * Mutable holder for a single int, IOTarmMode, stored and returned exactly as given.
 */
package com.lanviza.ishome.bean.iot;

public final class IOTarmMode {
    private int IOTarmMode;

    public IOTarmMode(int iOTarmMode) {
        this.IOTarmMode = iOTarmMode;
    }

    public final int getIOTarmMode() {
        return this.IOTarmMode;
    }

    public final void setIOTarmMode(int iOTarmMode) {
        this.IOTarmMode = iOTarmMode;
    }
}
