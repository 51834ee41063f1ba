package com.lanviza.ishome.bean;

import t8.l_2;

/**
 * Same shape as ReqBaseAntiFlickerBean: the ReqVolumeAjustBean sits under devFunctionGet, while
 * the reply type uses devFunctionSet.
 */
public final class ReqBaseVolumeAjustBean {
    private ReqVolumeAjustBean devFunctionGet;

    public ReqBaseVolumeAjustBean(ReqVolumeAjustBean reqVolumeAjustBean) {
        l_2.f(reqVolumeAjustBean, "devFunctionGet");
        this.devFunctionGet = reqVolumeAjustBean;
    }

    public final ReqVolumeAjustBean getDevFunctionGet() {
        return this.devFunctionGet;
    }

    public final void setDevFunctionGet(ReqVolumeAjustBean reqVolumeAjustBean) {
        l_2.f(reqVolumeAjustBean, "<set-?>");
        this.devFunctionGet = reqVolumeAjustBean;
    }
}
