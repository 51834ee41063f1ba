/*
 * Has the same shape as ReqDevIOTChildDelete but nests ReqIOTChildInfoData, whose did is an int
 * rather than a string, so the two classes cannot be swapped.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqDevIOTChildDeleteData {

    private ReqIOTChildInfoData devIOTChildDelete;

    public ReqDevIOTChildDeleteData(ReqIOTChildInfoData devIOTChildDelete) {
        this.devIOTChildDelete = devIOTChildDelete;
    }

    public final ReqIOTChildInfoData getDevIOTChildDelete() {
        return this.devIOTChildDelete;
    }

    public final void setDevIOTChildDelete(ReqIOTChildInfoData reqIOTChildInfoData) {
        this.devIOTChildDelete = reqIOTChildInfoData;
    }
}
