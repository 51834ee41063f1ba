/*
 * Wraps an RspIotSubLog in a field named IOTlogDaysGet, the same name ReqIOTlogDaysGet uses for
 * its int.
 */
package com.lanviza.ishome.bean.iot;

public final class RspDIOTLog {

    private RspIotSubLog IOTlogDaysGet;

    public RspDIOTLog(RspIotSubLog IOTlogDaysGet) {
        this.IOTlogDaysGet = IOTlogDaysGet;
    }

    public final RspIotSubLog getIOTlogDaysGet() {
        return this.IOTlogDaysGet;
    }

    public final void setIOTlogDaysGet(RspIotSubLog rspIotSubLog) {
        this.IOTlogDaysGet = rspIotSubLog;
    }
}
