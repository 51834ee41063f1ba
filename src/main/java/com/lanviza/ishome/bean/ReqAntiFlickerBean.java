/*
 * Holds one int, antiFlicker, stored as given with no range check; ReqBaseAntiFlickerBean wraps it
 * under devFunctionGet.
 */
package com.lanviza.ishome.bean;

public final class ReqAntiFlickerBean {
    private int antiFlicker;

    public ReqAntiFlickerBean(int antiFlicker) {
        this.antiFlicker = antiFlicker;
    }

    public final int getAntiFlicker() {
        return this.antiFlicker;
    }

    public final void setAntiFlicker(int antiFlicker) {
        this.antiFlicker = antiFlicker;
    }
}
