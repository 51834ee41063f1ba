/*
 * Mutable holder for one int, exit_delay, with no range check in the constructor or the setter.
 */
package com.lanviza.ishome.bean.iot;

public final class ExitIot {
    private int exit_delay;

    public ExitIot(int exit_delay) {
        this.exit_delay = exit_delay;
    }

    public final int getExit_delay() {
        return this.exit_delay;
    }

    public final void setExit_delay(int exit_delay) {
        this.exit_delay = exit_delay;
    }
}
