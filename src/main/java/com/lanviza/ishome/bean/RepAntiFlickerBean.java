package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries antiFlicker as a RepFrequence object. In ReqAntiFlickerBean the same name is a plain
 * int.
 */
public final class RepAntiFlickerBean {
    private RepFrequence antiFlicker;

    public RepAntiFlickerBean(RepFrequence repFrequence) {
        Intrinsics.checkNotNullParameter(repFrequence, "antiFlicker");
        this.antiFlicker = repFrequence;
    }

    public final RepFrequence getAntiFlicker() {
        return this.antiFlicker;
    }

    public final void setAntiFlicker(RepFrequence repFrequence) {
        Intrinsics.checkNotNullParameter(repFrequence, "<set-?>");
        this.antiFlicker = repFrequence;
    }
}
