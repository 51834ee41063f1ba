/*
 * Mutable holder for one int, in_delay. Any int value, negatives included, is stored unchanged.
 */
package com.lanviza.ishome.bean.iot;

public final class EnterIot {
    private int in_delay;

    public EnterIot(int in_delay) {
        this.in_delay = in_delay;
    }

    public final int getIn_delay() {
        return this.in_delay;
    }

    public final void setIn_delay(int in_delay) {
        this.in_delay = in_delay;
    }
}
