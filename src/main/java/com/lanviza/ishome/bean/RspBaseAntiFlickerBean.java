package com.lanviza.ishome.bean;

import t8.l_2;

/**
 * Takes a RepAntiFlickerBean, whose antiFlicker is an object, so a ReqAntiFlickerBean cannot be
 * placed here.
 */
public final class RspBaseAntiFlickerBean {
    private RepAntiFlickerBean devFunctionSet;

    public RspBaseAntiFlickerBean(RepAntiFlickerBean repAntiFlickerBean) {
        l_2.f(repAntiFlickerBean, "devFunctionSet");
        this.devFunctionSet = repAntiFlickerBean;
    }

    public final RepAntiFlickerBean getDevFunctionSet() {
        return this.devFunctionSet;
    }

    public final void setDevFunctionSet(RepAntiFlickerBean repAntiFlickerBean) {
        l_2.f(repAntiFlickerBean, "<set-?>");
        this.devFunctionSet = repAntiFlickerBean;
    }
}
