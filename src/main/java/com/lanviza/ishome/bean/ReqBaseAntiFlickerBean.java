/*
 * Wraps one ReqAntiFlickerBean under devFunctionGet, so the antiFlicker int sits one level down as
 * devFunctionGet.antiFlicker.
 */
package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

public final class ReqBaseAntiFlickerBean {
    private ReqAntiFlickerBean devFunctionGet;

    public ReqBaseAntiFlickerBean(ReqAntiFlickerBean devFunctionGet) {
        Intrinsics.checkNotNullParameter(devFunctionGet, "devFunctionGet");
        this.devFunctionGet = devFunctionGet;
    }

    public final ReqAntiFlickerBean getDevFunctionGet() {
        return this.devFunctionGet;
    }

    /**
     * A null argument throws before the field is written, so a failed call keeps the earlier
     * devFunctionGet.
     */
    public final void setDevFunctionGet(ReqAntiFlickerBean devFunctionGet) {
        Intrinsics.checkNotNullParameter(devFunctionGet, "<set-?>");
        this.devFunctionGet = devFunctionGet;
    }
}
