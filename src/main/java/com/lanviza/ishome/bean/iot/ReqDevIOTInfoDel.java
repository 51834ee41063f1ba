/*
 * Wraps a ReqArm in a field named devIOTInfoSet, giving the chain this object, ReqArm, then
 * ReqArmSchedule with its id and delete flag.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqDevIOTInfoDel {

    private ReqArm devIOTInfoSet;

    public ReqDevIOTInfoDel(ReqArm devIOTInfoSet) {
        this.devIOTInfoSet = devIOTInfoSet;
    }

    public final ReqArm getDevIOTInfoSet() {
        return this.devIOTInfoSet;
    }

    public final void setDevIOTInfoSet(ReqArm reqArm) {
        this.devIOTInfoSet = reqArm;
    }
}
