/*
 * Holds one ReqArmSchedule reference, stored and returned as given with no null check;
 * ReqDevIOTInfoDel wraps an instance of it.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqArm {

    private ReqArmSchedule arm_schedule;

    public ReqArm(ReqArmSchedule arm_schedule) {
        this.arm_schedule = arm_schedule;
    }

    public final ReqArmSchedule getArm_schedule() {
        return this.arm_schedule;
    }

    public final void setArm_schedule(ReqArmSchedule reqArmSchedule) {
        this.arm_schedule = reqArmSchedule;
    }
}
