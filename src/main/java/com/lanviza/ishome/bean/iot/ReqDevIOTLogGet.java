/*
 * Wraps a ReqIOTlogDaysGet, which holds a single int; ReqdevIOTLogGetData is the similar class
 * that carries a list of day strings instead.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqDevIOTLogGet {

    private ReqIOTlogDaysGet devIOTLogGet;

    public ReqDevIOTLogGet(ReqIOTlogDaysGet devIOTLogGet) {
        this.devIOTLogGet = devIOTLogGet;
    }

    public final ReqIOTlogDaysGet getDevIOTLogGet() {
        return this.devIOTLogGet;
    }

    public final void setDevIOTLogGet(ReqIOTlogDaysGet reqIOTlogDaysGet) {
        this.devIOTLogGet = reqIOTlogDaysGet;
    }
}
