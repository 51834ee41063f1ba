/*
 * Wraps one ArmScheduleBean under the snake-case arm_schedule field, exposed through
 * getArm_schedule() and setArm_schedule(); the reference is stored as given.
 */
package com.lanviza.ishome.bean.iot;

public final class ScheduleData {

    private ArmScheduleBean arm_schedule;

    public ScheduleData(ArmScheduleBean arm_schedule) {
        this.arm_schedule = arm_schedule;
    }

    public final ArmScheduleBean getArm_schedule() {
        return arm_schedule;
    }

    public final void setArm_schedule(ArmScheduleBean arm_schedule) {
        this.arm_schedule = arm_schedule;
    }
}
