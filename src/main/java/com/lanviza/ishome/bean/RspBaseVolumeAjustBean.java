/*
 * Wraps one RspVolumeAjustBean under devFunctionSet, nesting down to
 * devFunctionSet.volumeAjust.horn_volume and mic_volume; each object level rejects null.
 */
package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

public final class RspBaseVolumeAjustBean {
    private RspVolumeAjustBean devFunctionSet;

    public RspBaseVolumeAjustBean(RspVolumeAjustBean devFunctionSet) {
        Intrinsics.checkNotNullParameter(devFunctionSet, "devFunctionSet");
        this.devFunctionSet = devFunctionSet;
    }

    public final RspVolumeAjustBean getDevFunctionSet() {
        return this.devFunctionSet;
    }

    /**
     * A null argument throws before the assignment, so the prior devFunctionSet stays stored.
     */
    public final void setDevFunctionSet(RspVolumeAjustBean devFunctionSet) {
        Intrinsics.checkNotNullParameter(devFunctionSet, "<set-?>");
        this.devFunctionSet = devFunctionSet;
    }
}
