/*
 * Wraps a ReqIOTChildInfo, whose ReqIOTChildInfoDid holds a string did and an int result, giving
 * three levels: this object, the info, then the did.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqDevIOTChildDelete {

    private ReqIOTChildInfo devIOTChildDelete;

    public ReqDevIOTChildDelete(ReqIOTChildInfo devIOTChildDelete) {
        this.devIOTChildDelete = devIOTChildDelete;
    }

    public final ReqIOTChildInfo getDevIOTChildDelete() {
        return this.devIOTChildDelete;
    }

    public final void setDevIOTChildDelete(ReqIOTChildInfo reqIOTChildInfo) {
        this.devIOTChildDelete = reqIOTChildInfo;
    }
}
