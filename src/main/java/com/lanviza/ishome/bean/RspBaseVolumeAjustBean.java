package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reply side of ReqBaseVolumeAjustBean. The payload sits under devFunctionSet and nests
 * RspVolumeAjustBean, then RspVolumeDataBean.
 */
public final class RspBaseVolumeAjustBean {
    private RspVolumeAjustBean devFunctionSet;

    public RspBaseVolumeAjustBean(RspVolumeAjustBean rspVolumeAjustBean) {
        Intrinsics.checkNotNullParameter(rspVolumeAjustBean, "devFunctionSet");
        this.devFunctionSet = rspVolumeAjustBean;
    }

    public final RspVolumeAjustBean getDevFunctionSet() {
        return this.devFunctionSet;
    }

    public final void setDevFunctionSet(RspVolumeAjustBean rspVolumeAjustBean) {
        Intrinsics.checkNotNullParameter(rspVolumeAjustBean, "<set-?>");
        this.devFunctionSet = rspVolumeAjustBean;
    }
}
