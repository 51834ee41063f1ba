package com.lanviza.ishome.bean;

import t8.l_2;

/**
 * Request wrapper that puts the inner bean under devFunctionGet, while the matching
 * RspBaseAntiFlickerBean uses devFunctionSet.
 */
public final class ReqBaseAntiFlickerBean {
    private ReqAntiFlickerBean devFunctionGet;

    public ReqBaseAntiFlickerBean(ReqAntiFlickerBean reqAntiFlickerBean) {
        l_2.f(reqAntiFlickerBean, "devFunctionGet");
        this.devFunctionGet = reqAntiFlickerBean;
    }

    public final ReqAntiFlickerBean getDevFunctionGet() {
        return this.devFunctionGet;
    }

    public final void setDevFunctionGet(ReqAntiFlickerBean reqAntiFlickerBean) {
        l_2.f(reqAntiFlickerBean, "<set-?>");
        this.devFunctionGet = reqAntiFlickerBean;
    }
}
