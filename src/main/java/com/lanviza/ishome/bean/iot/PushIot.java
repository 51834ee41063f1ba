/*
 * Mutable holder for one int, alarm_push. The constructor and setter store any value unchecked.
 */
package com.lanviza.ishome.bean.iot;

public final class PushIot {
    private int alarm_push;

    public PushIot(int alarm_push) {
        this.alarm_push = alarm_push;
    }

    public final int getAlarm_push() {
        return this.alarm_push;
    }

    public final void setAlarm_push(int alarm_push) {
        this.alarm_push = alarm_push;
    }
}
