/*
 * Wraps one IOTChildModifyInfo object by reference, so edits made to that object after
 * construction are visible through getDevIOTChildInfoSet and nothing is copied.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqDevIOTChildInfoSet {

    private IOTChildModifyInfo devIOTChildInfoSet;

    public ReqDevIOTChildInfoSet(IOTChildModifyInfo devIOTChildInfoSet) {
        this.devIOTChildInfoSet = devIOTChildInfoSet;
    }

    public final IOTChildModifyInfo getDevIOTChildInfoSet() {
        return this.devIOTChildInfoSet;
    }

    public final void setDevIOTChildInfoSet(IOTChildModifyInfo iOTChildModifyInfo) {
        this.devIOTChildInfoSet = iOTChildModifyInfo;
    }
}
