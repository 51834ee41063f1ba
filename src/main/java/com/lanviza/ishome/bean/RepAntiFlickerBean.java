/*
 * Wraps one RepFrequence under antiFlicker; the constructor and setter reject null, so this
 * class's own code never stores null there.
 */
package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

public final class RepAntiFlickerBean {
    private RepFrequence antiFlicker;

    public RepAntiFlickerBean(RepFrequence antiFlicker) {
        Intrinsics.checkNotNullParameter(antiFlicker, "antiFlicker");
        this.antiFlicker = antiFlicker;
    }

    public final RepFrequence getAntiFlicker() {
        return this.antiFlicker;
    }

    /**
     * A null argument throws before the assignment, leaving the earlier antiFlicker unchanged.
     */
    public final void setAntiFlicker(RepFrequence antiFlicker) {
        Intrinsics.checkNotNullParameter(antiFlicker, "<set-?>");
        this.antiFlicker = antiFlicker;
    }
}
