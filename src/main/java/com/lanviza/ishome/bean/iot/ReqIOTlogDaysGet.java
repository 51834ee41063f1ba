/*
 * Holds one int named IOTlogDaysGet, with no lower or upper bound enforced, so zero or negative
 * values are kept; ReqDevIOTLogGet wraps it.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqIOTlogDaysGet {
    private int IOTlogDaysGet;

    public ReqIOTlogDaysGet(int IOTlogDaysGet) {
        this.IOTlogDaysGet = IOTlogDaysGet;
    }

    public final int getIOTlogDaysGet() {
        return this.IOTlogDaysGet;
    }

    public final void setIOTlogDaysGet(int IOTlogDaysGet) {
        this.IOTlogDaysGet = IOTlogDaysGet;
    }
}
