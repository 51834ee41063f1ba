/*
 * Wraps one ReqVolumeAjustBean under devFunctionGet, so the volumeAjust int sits one level down as
 * devFunctionGet.volumeAjust.
 */
package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

public final class ReqBaseVolumeAjustBean {
    private ReqVolumeAjustBean devFunctionGet;

    public ReqBaseVolumeAjustBean(ReqVolumeAjustBean devFunctionGet) {
        Intrinsics.checkNotNullParameter(devFunctionGet, "devFunctionGet");
        this.devFunctionGet = devFunctionGet;
    }

    public final ReqVolumeAjustBean getDevFunctionGet() {
        return this.devFunctionGet;
    }

    /**
     * A null argument throws before the field is written, so a failed call keeps the earlier
     * devFunctionGet.
     */
    public final void setDevFunctionGet(ReqVolumeAjustBean devFunctionGet) {
        Intrinsics.checkNotNullParameter(devFunctionGet, "<set-?>");
        this.devFunctionGet = devFunctionGet;
    }
}
