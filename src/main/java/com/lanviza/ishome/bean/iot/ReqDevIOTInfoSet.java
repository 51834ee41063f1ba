/*
 * Wraps an RspDevIOTInfoGetData object by reference; the getter returns that same instance, so
 * changes made through it alter what this object holds.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqDevIOTInfoSet {

    private RspDevIOTInfoGetData devIOTInfoSet;

    public ReqDevIOTInfoSet(RspDevIOTInfoGetData devIOTInfoSet) {
        this.devIOTInfoSet = devIOTInfoSet;
    }

    public final RspDevIOTInfoGetData getDevIOTInfoSet() {
        return this.devIOTInfoSet;
    }

    public final void setDevIOTInfoSet(RspDevIOTInfoGetData rspDevIOTInfoGetData) {
        this.devIOTInfoSet = rspDevIOTInfoGetData;
    }
}
