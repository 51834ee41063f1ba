package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request wrapper that puts the inner bean under devFunctionGet, while the matching
 * RspBaseAntiFlickerBean uses devFunctionSet.
 */
public final class ReqBaseAntiFlickerBean {
    private ReqAntiFlickerBean devFunctionGet;

    public ReqBaseAntiFlickerBean(ReqAntiFlickerBean reqAntiFlickerBean) {
        Intrinsics.checkNotNullParameter(reqAntiFlickerBean, "devFunctionGet");
        this.devFunctionGet = reqAntiFlickerBean;
    }

    public final ReqAntiFlickerBean getDevFunctionGet() {
        return this.devFunctionGet;
    }

    public final void setDevFunctionGet(ReqAntiFlickerBean reqAntiFlickerBean) {
        Intrinsics.checkNotNullParameter(reqAntiFlickerBean, "<set-?>");
        this.devFunctionGet = reqAntiFlickerBean;
    }
}
