/*
 * Mirrors ReqIOTChildInfo, but the nested ReqIOTDid keeps did as an int instead of a string;
 * ReqDevIOTChildDeleteData wraps this class.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqIOTChildInfoData {

    private ReqIOTDid IOTChildInfo;

    public ReqIOTChildInfoData(ReqIOTDid IOTChildInfo) {
        this.IOTChildInfo = IOTChildInfo;
    }

    public final ReqIOTDid getIOTChildInfo() {
        return this.IOTChildInfo;
    }

    public final void setIOTChildInfo(ReqIOTDid reqIOTDid) {
        this.IOTChildInfo = reqIOTDid;
    }
}
