/*
 * Holds a ReqIOTChildInfoDid in a field spelled IOTChildInfo with a leading capital, so the
 * accessors are getIOTChildInfo and setIOTChildInfo; ReqDevIOTChildDelete wraps it.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqIOTChildInfo {

    private ReqIOTChildInfoDid IOTChildInfo;

    public ReqIOTChildInfo(ReqIOTChildInfoDid IOTChildInfo) {
        this.IOTChildInfo = IOTChildInfo;
    }

    public final ReqIOTChildInfoDid getIOTChildInfo() {
        return this.IOTChildInfo;
    }

    public final void setIOTChildInfo(ReqIOTChildInfoDid reqIOTChildInfoDid) {
        this.IOTChildInfo = reqIOTChildInfoDid;
    }
}
