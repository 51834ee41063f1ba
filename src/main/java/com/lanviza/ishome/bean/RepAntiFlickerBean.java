package com.lanviza.ishome.bean;

import t8.l_2;

/**
 * Carries antiFlicker as a RepFrequence object. In ReqAntiFlickerBean the same name is a plain
 * int.
 */
public final class RepAntiFlickerBean {
    private RepFrequence antiFlicker;

    public RepAntiFlickerBean(RepFrequence repFrequence) {
        l_2.f(repFrequence, "antiFlicker");
        this.antiFlicker = repFrequence;
    }

    public final RepFrequence getAntiFlicker() {
        return this.antiFlicker;
    }

    public final void setAntiFlicker(RepFrequence repFrequence) {
        l_2.f(repFrequence, "<set-?>");
        this.antiFlicker = repFrequence;
    }
}
