package com.lanviza.ishome.bean;

import t8.l_2;

/**
 * Reply side of ReqBaseVolumeAjustBean. The payload sits under devFunctionSet and nests
 * RspVolumeAjustBean, then RspVolumeDataBean.
 */
public final class RspBaseVolumeAjustBean {
    private RspVolumeAjustBean devFunctionSet;

    public RspBaseVolumeAjustBean(RspVolumeAjustBean rspVolumeAjustBean) {
        l_2.f(rspVolumeAjustBean, "devFunctionSet");
        this.devFunctionSet = rspVolumeAjustBean;
    }

    public final RspVolumeAjustBean getDevFunctionSet() {
        return this.devFunctionSet;
    }

    public final void setDevFunctionSet(RspVolumeAjustBean rspVolumeAjustBean) {
        l_2.f(rspVolumeAjustBean, "<set-?>");
        this.devFunctionSet = rspVolumeAjustBean;
    }
}
