/*
 * Mutable holder for one int, arm_mode. The constructor and setter accept any value.
 */
package com.lanviza.ishome.bean.iot;

public final class IotCtrl {
    private int arm_mode;

    public IotCtrl(int arm_mode) {
        this.arm_mode = arm_mode;
    }

    public final int getArm_mode() {
        return this.arm_mode;
    }

    public final void setArm_mode(int arm_mode) {
        this.arm_mode = arm_mode;
    }
}
