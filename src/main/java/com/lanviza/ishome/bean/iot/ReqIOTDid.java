/*
 * Holds one int did, freely settable; ReqIOTChildInfoData nests it.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqIOTDid {
    private int did;

    public ReqIOTDid(int did) {
        this.did = did;
    }

    public final int getDid() {
        return this.did;
    }

    public final void setDid(int did) {
        this.did = did;
    }
}
