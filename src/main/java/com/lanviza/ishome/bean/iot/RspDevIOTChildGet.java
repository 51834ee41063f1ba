/*
 * Wraps an IOTChildState object in devIOTChildGet by reference, so the getter exposes the stored
 * instance itself rather than a copy.
 */
package com.lanviza.ishome.bean.iot;

public final class RspDevIOTChildGet {

    private IOTChildState devIOTChildGet;

    public RspDevIOTChildGet(IOTChildState devIOTChildGet) {
        this.devIOTChildGet = devIOTChildGet;
    }

    public final IOTChildState getDevIOTChildGet() {
        return this.devIOTChildGet;
    }

    public final void setDevIOTChildGet(IOTChildState iOTChildState) {
        this.devIOTChildGet = iOTChildState;
    }
}
