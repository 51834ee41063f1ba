/*
 * Wraps a ReqDays list holder in devIOTLogGet, stored and returned by reference without copying or
 * null checks.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqdevIOTLogGetData {

    private ReqDays devIOTLogGet;

    public ReqdevIOTLogGetData(ReqDays devIOTLogGet) {
        this.devIOTLogGet = devIOTLogGet;
    }

    public final ReqDays getDevIOTLogGet() {
        return this.devIOTLogGet;
    }

    public final void setDevIOTLogGet(ReqDays reqDays) {
        this.devIOTLogGet = reqDays;
    }
}
