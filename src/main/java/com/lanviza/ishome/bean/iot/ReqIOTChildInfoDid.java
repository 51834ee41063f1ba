/*
 * Pairs a string did with an int result, both mutable and unchecked, and is nested inside
 * ReqIOTChildInfo.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqIOTChildInfoDid {

    private String did;
    private int result;

    /**
     * Takes did before result; a null or empty did is stored as given.
     */
    public ReqIOTChildInfoDid(String did, int result) {
        this.did = did;
        this.result = result;
    }

    public final String getDid() {
        return this.did;
    }

    public final int getResult() {
        return this.result;
    }

    public final void setDid(String did) {
        this.did = did;
    }

    public final void setResult(int result) {
        this.result = result;
    }
}
